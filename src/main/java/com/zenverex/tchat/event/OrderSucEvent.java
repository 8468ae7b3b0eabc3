package com.zenverex.tchat.event;

/**
 * 接单成功
 */

public class OrderSucEvent {
}
