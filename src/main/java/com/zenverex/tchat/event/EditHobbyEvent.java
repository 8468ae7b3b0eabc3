package com.zenverex.tchat.event;

/**
 * 爱好修改成功
 */

public class EditHobbyEvent {
}
