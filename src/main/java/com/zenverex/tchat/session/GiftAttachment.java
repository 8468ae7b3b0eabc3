/*
 * Carries a gift message's icon, id, price, type and count as strings, and maps them to and from
 * the attachment's data object under snake_case keys. The type code is fixed to the Gift value,
 * 100, so the parser picks this class again when a gift message is received.
 */
package com.zenverex.tchat.session;

import com.alibaba.fastjson.JSONObject;

/**
 * 礼物附件数据
 */

public class GiftAttachment extends CustomAttachment {

    /**
     * Both parseData and packData use these constants, so changing one changes the wire format in
     * both directions.
     */
    private static final String KEY_G_ICON = "gift_icon";
    private static final String KEY_G_ID = "gift_id";
    private static final String KEY_G_PRICE = "gift_price";
    private static final String KEY_G_TYPE = "gift_type";
    private static final String KEY_G_NUM = "gift_num";

    private String giftIcon;
    private String giftId;
    private String giftPrice;
    private String giftType;
    private String giftNum;

    /**
     * Package-private, so only code in this package, such as the parser and GiftAction, creates
     * gift attachments.
     */
    GiftAttachment() {
        super(CustomAttachmentType.Gift);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key and turns non-string values into text, so a
        // numeric price or count arrives as its string form.
        giftIcon = data.getString(KEY_G_ICON);
        giftId = data.getString(KEY_G_ID);
        giftPrice = data.getString(KEY_G_PRICE);
        giftType = data.getString(KEY_G_TYPE);
        giftNum = data.getString(KEY_G_NUM);

    }

    @Override
    protected JSONObject packData() {
        // All five fields are written, including any that are still null.
        JSONObject data = new JSONObject();
        data.put(KEY_G_ICON, giftIcon);
        data.put(KEY_G_ID, giftId);
        data.put(KEY_G_PRICE, giftPrice);
        data.put(KEY_G_TYPE, giftType);
        data.put(KEY_G_NUM, giftNum);
        return data;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
