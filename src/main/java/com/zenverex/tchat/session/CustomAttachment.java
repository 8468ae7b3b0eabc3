/*
 * Base for custom attachments. Subclasses fix the type code and supply parseData and packData.
 * toJson wraps packData's result in the typed envelope through CustomAttachParser.packData and
 * ignores the send flag.
 */
package com.zenverex.tchat.session;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类，所有自定义消息附件都需要从此类继承
 */

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public void fromJson(JSONObject data) {
        // Null data skips parseData, so subclass fields stay at their defaults.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }
}
