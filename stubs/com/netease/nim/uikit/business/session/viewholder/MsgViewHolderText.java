// Stand-in for the NetEase IM UI kit's text message item (not served here): text and tip messages, and custom ones
// with no view holder registered.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // This stub returns no layout; the kit's text holder returns its item layout and finds its
        // body view in it, where inflateContentView here builds one in code.
        return 0;
    }

    @Override
    protected void inflateContentView() {
        bodyView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        bodyView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) view).addView(bodyView);
    }

    @Override
    protected void bindContentView() {
        boolean tip = message.getMsgType() == MsgTypeEnum.tip;
        bodyView.setTextSize(tip ? 12 : 15);
        bodyView.setTextColor(tip ? 0xff999999 : 0xff333333);
        bodyView.setBackgroundColor(tip ? 0 : isReceivedMessage() ? 0xffffffff : 0xffa0e75a);
        String content = message.getContent();
        bodyView.setText(TextUtils.isEmpty(content) && message.getMsgType() == MsgTypeEnum.custom ? "[自定义消息]" : content);
    }

    @Override
    protected boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip;
    }

    @Override
    protected boolean isShowHeadImage() {
        return !isMiddleItem();
    }
}
