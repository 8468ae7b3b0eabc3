/*
 * Chat-panel action that lets the user pick a gift and sends it as a custom message. onClick
 * stores the current session account in preferences under "SESSION_ID" and opens GiftActivity for
 * a result. onActivityResult reads the chosen gift's five string extras into a GiftAttachment and
 * sends it to the same session.
 */
package com.zenverex.tchat.session;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xg.xroot.utils.SPrefUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.GiftActivity;

/**
 * 礼物
 */

public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.mipmap.icon_botom_gift, R.string.gift_text);
    }

    private void chooseGift() {
        SPrefUtil.Function.putData("SESSION_ID", getAccount());
        GiftActivity.startActivityForResult(getActivity(), makeRequestCode(9));
    }

    @Override
    public void onClick() {
        chooseGift();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 is handled; other results passing through this action are ignored.
        if (requestCode == 9) {
            String giftId = data.getStringExtra("GIFT_ID");
            String giftType = data.getStringExtra("GIFT_TYPE");
            String giftPrice = data.getStringExtra("GIFT_PRICE");
            String giftIcon = data.getStringExtra("GIFT_ICON");
            String giftNum = data.getStringExtra("GIFT_NUM");
            GiftAttachment attachment = new GiftAttachment();
            attachment.setGiftIcon(giftIcon);
            attachment.setGiftId(giftId);
            attachment.setGiftPrice(giftPrice);
            attachment.setGiftType(giftType);
            attachment.setGiftNum(giftNum);
            // "礼物：" followed by the gift type is set as the message's text content alongside the
            // attachment.
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "礼物：" + attachment.getGiftType(), attachment);
            sendMessage(message);
        }
    }

}
