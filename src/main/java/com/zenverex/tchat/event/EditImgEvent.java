package com.zenverex.tchat.event;

/**
 *  修改图片成功
 */

public class EditImgEvent {
}
