/*
 * Renders a gift message in the chat list. inflateContentView looks up the icon, title and name
 * views in R.layout.chat_gift. bindContentView fills them from the message's GiftAttachment,
 * wording the title by whether the message was received or sent.
 */
package com.zenverex.tchat.session;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;

/**
 * @function 礼物
 */

public class GiftViewHolderLink extends MsgViewHolderBase {

    private ImageView giftImg;
    private TextView giftTitle;
    private TextView giftName;

    private GiftAttachment attachment;

    public GiftViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

        giftImg = view.findViewById(R.id.gift_image);
        giftTitle = view.findViewById(R.id.gift_title);
        giftName = view.findViewById(R.id.gift_name);
    }

    @Override
    protected void bindContentView() {

        if(message.getAttachment() == null){
            return;
        }
        // The cast throws ClassCastException for any other attachment type, so this holder must
        // only be bound to gift messages.
        attachment = (GiftAttachment) message.getAttachment();

        // An empty icon URL skips loading and leaves the image view as it was.
        if(!TextUtils.isEmpty(attachment.getGiftIcon())){
            GlideUtils.glideRound(attachment.getGiftIcon(),giftImg,38);
        }

        // The title reads 收到N个 (received N) or 送出N个 (sent N). For example, giftNum "3" on an
        // incoming message gives 收到3个, and a null count prints as "null".
        if(isReceivedMessage()){
            giftTitle.setText("收到"+attachment.getGiftNum()+"个");
        }else {
            giftTitle.setText("送出"+attachment.getGiftNum()+"个");
        }

        giftName.setText(attachment.getGiftType());
    }

    /**
     * Tapping a gift message does nothing.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_gift;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
