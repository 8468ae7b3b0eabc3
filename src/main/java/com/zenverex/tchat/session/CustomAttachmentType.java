package com.zenverex.tchat.session;

/**
 * 自定义消息通道分类
 */

public interface CustomAttachmentType {
    // 礼物
    int Gift = 100;
}
