/*
 * Turns the JSON envelope of a custom chat attachment into an attachment object, and builds that
 * envelope for sending. The envelope holds an integer "type" that selects the subclass and an
 * optional "data" object handed to that subclass's parser.
 */
package com.zenverex.tchat.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing or null "type" fails when unboxed to int, and the catch turns that into a
            // null result.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.Gift:
                    attachment = new GiftAttachment();
                    break;
                // Unknown types are kept as a DefaultCustomAttachment that holds the raw data.
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    /**
     * For example, packData(100, data) yields an object with "type": 100 and "data": data; with
     * null data the "data" key is omitted.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_TYPE, type);
        if (data != null) {
            jsonObject.put(KEY_DATA, data);
        }
        return jsonObject.toJSONString();
    }
}
