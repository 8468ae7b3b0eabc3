/*
 * Fallback attachment with type 0. It stores an unknown payload as a JSON string and reparses it
 * when packing, so the data is carried through.
 */
package com.zenverex.tchat.session;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        try {
            return JSONObject.parseObject(content);
        } catch (Exception e) {
        }

        // If content fails to parse, no data is packed and the envelope holds only the type.
        return null;
    }

    public String getContent() {
        return content;
    }
}
