package com.zenverex.tchat.event;

/**
 * 拉黑
 */

public class BlackSucEvent {
}
