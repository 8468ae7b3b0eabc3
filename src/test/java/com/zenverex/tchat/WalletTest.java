/*
 * Robolectric tests that drive the wallet, recharge, withdrawal, income, QR-code and gift screens
 * through the AppTest host. The host clicks views by id name, types text, picks list rows, swipes
 * pagers and pulls for more. Each test then checks toasts, shown texts, the current activity and
 * the fields of the last request the fake server got. Before an action, a test often puts an
 * answer into host.server.answers so that call fails or comes back empty. It then removes the
 * answer so the next request gets the data the later asserts expect, so each put must come before
 * the step that fires its request.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenverex.tchat.activity.AccountActivity;
import com.zenverex.tchat.activity.CashDetailActivity;
import com.zenverex.tchat.activity.CodeActivity;
import com.zenverex.tchat.activity.GiftListActivity;
import com.zenverex.tchat.activity.InMoneyActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.OutMoneyActivity;
import com.zenverex.tchat.activity.PayDialogActivity;
import com.zenverex.tchat.activity.RechargeDetailActivity;
import com.zenverex.tchat.activity.ShareSecondActivity;
import com.zenverex.tchat.wxapi.WXPayEntryActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 55 to 63: wallet, recharge and payment, withdrawal, income and outlay, QR code, gifts, recruits. */
public class WalletTest extends AppTest {

    /**
     * Logs in, taps the Mine tab and then the account row; the tests that call this expect
     * AccountActivity to be current afterwards.
     */
    private void openWallet() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_account_ll");
    }

    @Test
    public void walletShowsFunds() throws Exception {
        openWallet();
        assertTrue(host.current() instanceof AccountActivity);
        // The funds request must carry the logged-in user's id, 10001.
        assertEquals("10001", host.server.last("funds/getFunds").fields.get("id"));
        // The balance is shown as "¥ " plus the sum, while income and outlay carry a "元" suffix.
        assertEquals("¥ 268.5", host.text("ay_account_balance_tv"));
        assertEquals("360.5元", host.text("ay_account_in_tv"));
        assertEquals("120.0元", host.text("ay_account_out_tv"));
    }

    @Test
    public void rechargeChecksAmountAndEndsUnpaid() throws Exception {
        openWallet();
        host.click("ay_account_recharge_ll");
        // Recharging before any amount is chosen must only give a prompt toast.
        host.click("ft_balance_recharge_tv");
        assertEquals("请选择充值金额", host.toast());
        // With no amount chosen, the reduce button has nothing left to lower and answers with a
        // warning instead.
        host.click("ft_balance_reduce_iv");
        assertEquals("不能再减少了", host.toast());
        // Row 2 plus one add step is the choice that makes the order below carry money 100.
        host.row("ft_balance_money_gv", 2);
        host.click("ft_balance_add_iv");
        host.click("ft_balance_recharge_tv");
        assertTrue(host.current() instanceof PayDialogActivity);
        // The Alipay button sends the order request with type "saving", which marks it as a
        // balance recharge.
        host.click("ay_pay_zhi_ll");
        Map<String, String> sent = host.server.last("alipay/appPay").fields;
        assertEquals("saving", sent.get("type"));
        assertEquals("100", sent.get("money"));
        // Alipay's payV2 answers on its own thread; no Alipay app is here to pay with.
        for (int i = 0; i < 100 && "不能再减少了".equals(host.toast()); i++) {
            // Each round sleeps 100 ms and then settles the host, so the wait is capped near 10
            // seconds. It ends as soon as the toast is no longer the earlier reduce warning.
            Thread.sleep(100);
            host.settle();
        }
        // Either cancel or failure is accepted, because the outcome comes from the Alipay SDK on
        // its own thread with no app to pay with; either way the pay dialog stays open.
        assertTrue(Arrays.asList("支付已取消", "支付失败").contains(host.toast()));
        assertTrue(host.current() instanceof PayDialogActivity);
        // The WeChat path only gets as far as fetching the order, so the dialog stays and only the
        // pending toast is checked.
        host.click("ay_pay_wx_ll");
        assertEquals("100", host.server.last("wxPay/appPay").fields.get("money"));
        assertEquals("获取订单中...", host.toast());
        assertTrue(host.current() instanceof PayDialogActivity);
    }

    @Test
    public void weChatPayResultShowsAndLeadsToHistory() throws Exception {
        openWallet();
        host.click("ay_account_recharge_ll");
        host.row("ft_balance_money_gv", 3);
        host.click("ft_balance_recharge_tv");
        // WXPayEntryActivity is started directly, because no WeChat app exists to open it with a
        // real result.
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class), -1);
        PayResp resp = new PayResp();
        // In the WeChat SDK, -2 is the user-cancel code, which the result screen must show as
        // payment cancelled.
        resp.errCode = -2;
        ((WXPayEntryActivity) host.current()).onResp(resp);
        // Settles after onResp so the result text and amount are on screen before they are read.
        host.settle();
        assertTrue(host.texts().contains("支付已取消"));
        // Row 3 gives ¥ 100 here, shown without decimals, while the history list below shows the
        // same sum as "100.0元".
        assertEquals("¥ 100", host.text("ay_pay_money_tv"));
        host.click("ay_pay_look_tv");
        assertTrue(host.current() instanceof RechargeDetailActivity);
        // The recharge history starts at page 1.
        assertEquals("1", host.server.last("recharge/getSavingDetails").fields.get("page"));
        assertTrue(host.texts().contains("100.0元"));
        // Back returns to the pay result screen, whose start button must lead to MainActivity.
        host.back();
        host.click("ay_pay_to_start");
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void withdrawChecksThenSendsAndShowsHistory() throws Exception {
        openWallet();
        host.click("ay_account_cash_ll");
        // Opening the withdraw screen queries funds with type "saving".
        assertEquals("saving", host.server.last("funds").fields.get("type"));
        // Empty fields are checked in a fixed order: account, then account name, then amount. Each
        // gives its own toast, and the test fills them one at a time in that order.
        host.click("ay_cash_ok_tv");
        assertEquals("请输入账号", host.toast());
        host.type("ay_cash_account_et", "13800000000");
        host.click("ay_cash_ok_tv");
        assertEquals("请输入账户名称", host.toast());
        host.type("ay_cash_name_et", "林小雨");
        host.click("ay_cash_ok_tv");
        assertEquals("请输入提现金额", host.toast());
        // The "all" button fills in the whole balance, so the request carries 268.5, the same sum
        // the wallet showed.
        host.click("ay_cash_all_tv");
        host.click("ay_cash_ok_tv");
        Map<String, String> sent = host.server.last("withdraw").fields;
        assertEquals("268.5", sent.get("money"));
        assertEquals("13800000000", sent.get("payeeAccount"));
        assertEquals("林小雨", sent.get("accountName"));
        // With the WeChat box not ticked, the withdrawal goes out on the alipay channel.
        assertEquals("alipay", sent.get("channel"));
        assertEquals("提现申请提交成功", host.toast());
        // A successful withdrawal closes the screen back to AccountActivity.
        assertTrue(host.current() instanceof AccountActivity);
        host.click("ay_account_cash_ll");
        // Ticking WeChat and asking for authorisation fails, because no WeChat app is installed
        // under Robolectric.
        host.click("ay_cash_wx_cb");
        host.click("ay_cash_wx_tv");
        assertEquals("授权失败：本机未安装微信，无法授权", host.toast());
        host.type("ay_cash_money_et", "50");
        host.click("ay_cash_ok_tv");
        // Even with an amount typed, a WeChat withdrawal is refused while WeChat is not
        // authorised.
        assertEquals("微信还未授权", host.toast());
        host.click("ay_cash_detail_tv");
        assertTrue(host.current() instanceof CashDetailActivity);
        // The withdrawal history lists a record for a withdrawal to Alipay.
        assertTrue(host.texts().contains("提现到支付宝"));
    }

    @Test
    public void tapsAndPullsBeforeTheWalletLoadsDoNotCrash() throws Exception {
        // Failed answers for the funds, gift-record and withdraw-history calls leave those screens
        // without data. The taps and pulls below must then pass without throwing.
        host.server.answers.put("funds/getFunds", FAILED);
        host.server.answers.put("gift/giftRecord", FAILED);
        host.server.answers.put("withdraw/searchRecord", FAILED);
        openWallet();
        // With no funds loaded, the income and outlay rows keep the user on AccountActivity.
        host.click("ay_account_in_ll");
        host.click("ay_account_out_ll");
        assertTrue(host.current() instanceof AccountActivity);
        host.click("ay_account_gift_ll");
        // Tapping withdraw before any gift record has loaded keeps GiftListActivity open.
        host.click("ay_gift_cash_tv");
        assertTrue(host.current() instanceof GiftListActivity);
        host.back();
        host.click("ay_account_cash_ll");
        host.click("ay_cash_detail_tv");
        // The failed answer is removed before the pull, so the load-more request brings back the
        // history record.
        host.server.answers.remove("withdraw/searchRecord");
        host.more("ay_cash_refresh_rl");
        assertTrue(host.texts().contains("提现到支付宝"));
    }

    @Test
    public void incomeAndOutlayDetails() throws Exception {
        openWallet();
        host.click("ay_account_in_ll");
        assertTrue(host.current() instanceof InMoneyActivity);
        // Income rows show a "+ " prefix, while outlay rows show "- ".
        assertTrue(host.texts().containsAll(Arrays.asList("¥ 360.5", "王晓明", "+ 80.0")));
        // Swiping the pager to its next page fires the recruited-income request for page 1.
        host.swipe("ay_in_money_vp");
        assertEquals("1", host.server.last("funds/getRecruitedIncome").fields.get("page"));
        assertTrue(host.texts().contains("+ 12.5"));
        host.back();
        host.click("ay_account_out_ll");
        assertTrue(host.current() instanceof OutMoneyActivity);
        assertEquals("1", host.server.last("funds/getOutlayDetails").fields.get("page"));
        assertTrue(host.texts().containsAll(Arrays.asList("¥ 120.0", "陈静", "- 120.0")));
    }

    @Test
    public void listsWithoutRecordsTakeLaterPages() throws Exception {
        // A success code whose data object is empty, with no records or total in it.
        String none = "{\"code\":200,\"msg\":\"成功\",\"data\":{}}";
        host.server.answers.put("funds/getOutlayDetails", none);
        openWallet();
        host.click("ay_account_out_ll");
        // After the first page came back empty, a pull must still load the outlay rows.
        host.server.answers.remove("funds/getOutlayDetails");
        host.more("ay_out_refresh_rl");
        assertTrue(host.texts().containsAll(Arrays.asList("陈静", "- 120.0")));
        host.back();
        // Two backs lead from OutMoneyActivity through the account screen to the screen with the
        // QR-code row.
        host.back();
        host.server.answers.put("user/getRecruitByUser", none);
        host.click("ft_mine_code_ll");
        host.swipe("ay_code_pager_vp");
        // Row 0 of the recruit list opens ShareSecondActivity, whose first page gets the empty
        // answer.
        host.row("ft_share_list_lv", 0);
        host.server.answers.remove("user/getRecruitByUser");
        host.more("ay_share_refresh_rl");
        assertTrue(host.texts().contains("¥ 8.0"));
        host.server.answers.put("user/getRecruitByUser", none);
        // A second empty page must leave ShareSecondActivity open.
        host.more("ay_share_refresh_rl");
        assertTrue(host.current() instanceof ShareSecondActivity);
    }

    @Test
    public void qrCodeSharesOnlyWithAppsInstalledAndListsRecruits() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_code_ll");
        assertTrue(host.current() instanceof CodeActivity);
        // Opening the code screen must have requested the QR code.
        assertNotNull(host.server.last("getQrCode"));
        host.click("ft_code_share_tv");
        // Choosing WeChat with no WeChat installed gives a toast and closes the share dialog.
        host.click("微信");
        assertEquals("请先安装微信", host.toast());
        assertNull(host.dialog());
        host.click("ft_code_share_tv");
        host.click("QQ");
        assertEquals("请先安装QQ", host.toast());
        host.swipe("ay_code_pager_vp");
        assertEquals("1", host.server.last("user/recruitAllUser").fields.get("page"));
        // The recruit count is shown in brackets and matches the two recruits in the default
        // answer.
        assertEquals("(2)", host.text("ay_code_number_tv"));
        assertTrue(host.texts().containsAll(Arrays.asList("王晓明", "¥ 12.5")));
        host.row("ft_share_list_lv", 0);
        assertTrue(host.current() instanceof ShareSecondActivity);
        // Row 0 is the recruit with id 10002, whose own recruits are then asked for.
        assertEquals("10002", host.server.last("user/getRecruitByUser").fields.get("id"));
        assertTrue(host.texts().contains("¥ 8.0"));
    }

    @Test
    public void giftIncomeWithdrawsAndReloads() throws Exception {
        openWallet();
        host.click("ay_account_gift_ll");
        assertTrue(host.current() instanceof GiftListActivity);
        assertEquals("林小雨共收到", host.text("ay_gift_name_tv"));
        assertEquals("52.0元", host.text("ay_gift_total_money"));
        assertEquals("3个", host.text("ay_gift_num_tv"));
        assertTrue(host.texts().contains("跑车"));
        host.click("ay_gift_cash_tv");
        // Confirming with no amount gives the same prompt the balance withdrawal gives.
        host.click("ay_gift_ok_tv");
        assertEquals("请输入提现金额", host.toast());
        // "all" fills in the full gift income, so the request below carries 52.0.
        host.click("ay_gift_all_tv");
        // The answers are swapped before confirming, so the reloads after the withdrawal see the
        // new totals: income 360.5 − 52.0 = 308.5, and gift money 0.0.
        host.server.answers.put("funds/getFunds", "{\"code\":200,\"msg\":\"成功\",\"data\":{\"income\":308.5,\"outlay\":120.0,\"membersMoney\":0.0,\"savingsMoney\":268.5}}");
        host.server.answers.put("gift/giftRecord", "{\"code\":200,\"msg\":\"成功\",\"data\":{\"nickName\":\"林小雨\",\"giftMoney\":0.0,\"giftNum\":0,\"giftRecords\":[]}}");
        host.click("ay_gift_ok_tv");
        assertEquals("52.0", host.server.last("gift/withdraw").fields.get("money"));
        assertEquals("提现成功", host.toast());
        // The gift screen reloads after success and shows the emptied total.
        assertEquals("0.0元", host.text("ay_gift_total_money"));
        host.back();
        // Back on the account screen, the income reflects the reloaded funds, so the screen
        // fetched them again on return.
        assertEquals("308.5元", host.text("ay_account_in_tv"));
    }

    /**
     * Unlike the empty data object used earlier, this answer has data with only a total of 0.
     */
    private static final String NO_RECORDS = "{\"code\":200,\"msg\":\"成功\",\"data\":{\"total\":0}}";

    @Test
    public void incomeLoadsMoreAfterFailedPages() throws Exception {
        // The first income page fails; removing the failed answer before the pull lets the
        // load-more request bring back rows.
        host.server.answers.put("funds/getOrdersIncome", FAILED);
        openWallet();
        host.click("ay_account_in_ll");
        host.server.answers.remove("funds/getOrdersIncome");
        host.more("ft_order_refresh_rl");
        assertTrue(host.texts().contains("王晓明"));
        failThenLoadMore("funds/getOrdersIncome", "ft_order_refresh_rl", "3");
    }

    @Test
    public void rechargeHistoryAndRecruitsLoadMoreAfterAFirstPageWithoutRecords() throws Exception {
        // Both the recharge history and the recruit list get a first page without records, and
        // each override is removed only after its screen has opened.
        host.server.answers.put("recharge/getSavingDetails", NO_RECORDS);
        host.server.answers.put("user/recruitAllUser", NO_RECORDS);
        openWallet();
        host.click("ay_account_recharge_ll");
        host.click("ft_balance_detail_tv");
        host.server.answers.remove("recharge/getSavingDetails");
        host.more("ft_recharge_refresh_rl");
        assertTrue(host.texts().contains("100.0元"));
        // An empty later page must leave RechargeDetailActivity open.
        host.server.answers.put("recharge/getSavingDetails", NO_RECORDS);
        host.more("ft_recharge_refresh_rl");
        assertTrue(host.current() instanceof RechargeDetailActivity);
        // Three backs lead from the recharge history through the recharge screen and the account
        // screen back to the Mine tab.
        host.back();
        host.back();
        host.back();
        host.click("ft_mine_code_ll");
        host.swipe("ay_code_pager_vp");
        host.server.answers.remove("user/recruitAllUser");
        host.more("ft_share_refresh_rl");
        assertTrue(host.texts().contains("王晓明"));
        failThenLoadMore("user/recruitAllUser", "ft_share_refresh_rl", "3");
        // An empty page after the list has loaded must leave CodeActivity open.
        host.server.answers.put("user/recruitAllUser", NO_RECORDS);
        host.more("ft_share_refresh_rl");
        assertTrue(host.current() instanceof CodeActivity);
    }
}
