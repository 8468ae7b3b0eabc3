package com.zenverex.tchat.event;

/**
 * 发布成功
 */

public class ReleaseSucEvent {
}
