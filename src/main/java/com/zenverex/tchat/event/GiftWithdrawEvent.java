package com.zenverex.tchat.event;

/**
 * 礼物提现成功
 */

public class GiftWithdrawEvent {
}
