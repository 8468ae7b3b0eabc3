/*
 * Tests the orders tab through openOrders, which logs in, opens the tab and then the named list.
 * Rows are tapped by their visible text and views by id. Each test then checks the fields of the
 * last request sent to a path, the toast, or the activity on top. Several tests first put an
 * answer for a path into host.server.answers, either FAILED or a JSON body with a code such as 445
 * or 400, to reach the low-balance, end-request, self-evaluation or not-yet-loaded branches. The
 * last two tests check paging across the lists.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenverex.tchat.activity.ApplyMyOrderActivity;
import com.zenverex.tchat.activity.ComOrderDActivity;
import com.zenverex.tchat.activity.ComOrganizeDActivity;
import com.zenverex.tchat.activity.ComplaintActivity;
import com.zenverex.tchat.activity.ConfirmOrderActivity;
import com.zenverex.tchat.activity.DoingOrderDetailActivity;
import com.zenverex.tchat.activity.DoingOrganizeDetailActivity;
import com.zenverex.tchat.activity.ErrorOrderDetailActivity;
import com.zenverex.tchat.activity.EvaOrderActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.OrderManageActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.RechargeActivity;

import java.util.Map;

import org.junit.Test;

/** Jobs 22 to 32: the orders tab, its five lists and what each order goes through. */
public class OrdersTest extends OrdersTabTest {

    /**
     * The tab badge shows 3, and each list label is followed by its count: published 2, running 1.
     */
    @Test
    public void overviewShowsTheCountsAndOpensThePublishScreens() throws Exception {
        openOrders("已发布");
        assertEquals("3", host.text("ay_main_order_num"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("已发布", "2", "进行中", "1")));
        // Comparing the number of getAllOrderNum requests before and after the tap shows that the
        // find-people row reloads the counts.
        int counts = count("orders/getAllOrderNum");
        host.click("找人订单");
        assertTrue(count("orders/getAllOrderNum") > counts);
        host.click("我要组局");
        assertTrue(host.current() instanceof OrganizeActivity);
    }

    @Test
    public void publishedOrdersFilterByTypeAndDelete() throws Exception {
        openOrders("已发布");
        // The type filter on the published list sends orderType 3 together with orderStatus 0, the
        // status this list searches with.
        host.click("局订单");
        assertEquals("3", host.server.last("orders/search").fields.get("orderType"));
        assertEquals("0", host.server.last("orders/search").fields.get("orderStatus"));
        // A long press deletes the row after confirmation, and the request depends on the row's
        // kind. Row 0 is an order, sent to deleteOrder as 2001 with type 2. Row 1 is an activity,
        // sent to cancelActivity as 3001.
        host.longPress("ft_already_order_lv", 0);
        assertEquals("确定删除该订单？", ((TextView) host.find("dialog_tips")).getText().toString());
        host.click("dialog_confirm_btn");
        assertEquals("2001", host.server.last("orders/deleteOrder").fields.get("orderId"));
        assertEquals("2", host.server.last("orders/deleteOrder").fields.get("orderType"));
        host.longPress("ft_already_order_lv", 1);
        host.click("dialog_confirm_btn");
        assertEquals("3001", host.server.last("activity/cancelActivity").fields.get("activityId"));
    }

    @Test
    public void applicantsAreAgreedInTheListAndRefusedInTheirOrder() throws Exception {
        openOrders("已发布");
        // Tapping an applicant's name opens the applicants screen for order 2001. Agreeing sends
        // the application id 6001, not the order id.
        host.click("林小雨");
        assertTrue(host.current() instanceof ApplyMyOrderActivity);
        assertEquals("2001", host.server.last("orders/search/applyforme").fields.get("orderId"));
        assertEquals("找人喝茶", host.text("ay_apply_project_name"));
        host.click("同意");
        assertEquals("6001", host.server.last("orders/agreeApplyOrder").fields.get("orderId"));
        assertEquals("已同意", host.toast());
        // Tapping another name opens ConfirmOrderActivity for the same application. Refusing there
        // sends 6001 to refuseApplyOrder and returns to the applicants screen.
        host.click("王磊");
        assertTrue(host.current() instanceof ConfirmOrderActivity);
        assertEquals("林小雨", host.text("ay_confirm_name_tv"));
        host.click("ay_confirm_refuse_tv");
        assertEquals("6001", host.server.last("orders/refuseApplyOrder").fields.get("orderId"));
        assertTrue(host.current() instanceof ApplyMyOrderActivity);
    }

    @Test
    public void applicantsListBeforeItLoads() throws Exception {
        // While the applicants answer is FAILED, tapping the top row leaves the user on the
        // applicants screen. Once the override is removed, a load-more on the refresh layout fills
        // the list.
        host.server.answers.put("orders/search/applyforme", FAILED);
        openOrders("已发布");
        host.click("林小雨");
        host.click("ay_apply_top_ll");
        assertTrue(host.current() instanceof ApplyMyOrderActivity);
        host.server.answers.remove("orders/search/applyforme");
        host.more("ay_apply_refresh_rl");
        assertTrue(host.texts().contains("王磊"));
    }

    @Test
    public void agreeingWithoutBalanceOffersToRecharge() throws Exception {
        // A 445 answer to the agree request turns into a dialog offering recharge, and confirming
        // it opens RechargeActivity.
        host.server.answers.put("orders/agreeApplyOrder", "{\"code\":445,\"msg\":\"余额不足\"}");
        openOrders("已发布");
        host.click("林小雨");
        host.click("同意");
        assertEquals("余额不足，请立即充值", ((TextView) host.find("dialog_tips")).getText().toString());
        host.click("dialog_confirm_btn");
        assertTrue(host.current() instanceof RechargeActivity);
    }

    @Test
    public void myApplicationsShowTheirStatusAndQuitAnActivity() throws Exception {
        openOrders("我的申请");
        // My applications searches with orderStatus 1, and each row shows whether it passed or is
        // pending. Quitting an activity asks first, then sends activityId 3001 to logoutActivity.
        assertEquals("1", host.server.last("orders/search").fields.get("orderStatus"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("通过", "申请中")));
        host.click("退出");
        assertEquals("确定退出该局？", ((TextView) host.find("dialog_tips")).getText().toString());
        host.click("dialog_confirm_btn");
        assertEquals("3001", host.server.last("activity/logoutActivity").fields.get("activityId"));
    }

    @Test
    public void runningOrderIsRenewedThenEndedEarly() throws Exception {
        // The running list searches with orderStatus 2. Opening a row loads its detail by
        // userOrderId 5001.
        openOrders("进行中");
        assertEquals("2", host.server.last("orders/search").fields.get("orderStatus"));
        assertTrue(host.texts().contains("24"));
        host.click("林小雨");
        assertTrue(host.current() instanceof DoingOrderDetailActivity);
        assertEquals("5001", host.server.last("orders/carryOnOrderInfo").fields.get("userOrderId"));
        host.click("ay_doing_manage_tv");
        assertTrue(host.current() instanceof OrderManageActivity);
        // The spec line combines the total of 120 minutes with the 30 minutes already elapsed, as
        // given by the orderManagement answer.
        assertEquals("订单总时长120分钟，已过30分钟", host.text("ay_order_spec_tv"));
        // Quick renewal shows the order's address in a dialog, and confirming sends 5001 to
        // oneRenewal.
        host.click("快速续单");
        assertEquals("福州市鼓楼区五一广场", host.text("dialog_address_tv"));
        host.click("dialog_confirm_btn");
        assertEquals("5001", host.server.last("orders/oneRenewal").fields.get("userOrderId"));
        assertEquals("续单成功", host.toast());
        // Ending early asks first, then sends 5001 to applyEndSaletime and goes back to
        // MainActivity.
        host.click("提前结束");
        assertEquals("你是否要提前结束订单？", ((TextView) host.find("dialog_tips")).getText().toString());
        host.click("dialog_confirm_btn");
        assertEquals("5001", host.server.last("orders/applyEndSaletime").fields.get("userOrderId"));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void endRequestOfTheOtherSideIsAnswered() throws Exception {
        // With isApplyEnd set to "2", the manage screen tells the user that the other side asked
        // to end. Quick renewal stays offered, and agreeing sends 5001 to beforeEndSaleTime.
        host.server.answers.put("orders/orderManagement", "{\"code\":200,\"msg\":\"\",\"data\":{\"area\":\"福州市鼓楼区五一广场\","
                + "\"isApplyEnd\":\"2\",\"isApplyEndBuy\":\"0\",\"isBuy\":\"1\",\"orderTime\":120,\"alreadyStartDate\":90,\"projectName\":\"喝茶\"}}");
        openOrders("进行中");
        host.click("林小雨");
        host.click("ay_doing_manage_tv");
        assertEquals("对方已申请结束", host.text("ay_order_tips_tv"));
        assertTrue(host.texts().contains("快速续单"));
        host.click("同意结束");
        assertEquals("5001", host.server.last("orders/beforeEndSaleTime").fields.get("userOrderId"));
        assertTrue(host.current() instanceof MainActivity);
        // A 400 answer to the manage request shows its msg as a toast and keeps the detail screen
        // on top.
        host.server.answers.put("orders/orderManagement", "{\"code\":400,\"msg\":\"订单已结束\"}");
        host.click("林小雨");
        host.click("ay_doing_manage_tv");
        assertEquals("订单已结束", host.toast());
        assertTrue(host.current() instanceof DoingOrderDetailActivity);
    }

    @Test
    public void complaintNeedsAReasonAndSendsTheShares() throws Exception {
        openOrders("进行中");
        host.click("林小雨");
        host.click("投诉");
        assertTrue(host.current() instanceof ComplaintActivity);
        assertEquals("林小雨", host.text("ay_complaint_name_tv"));
        host.click("ay_complaint_ok_tv");
        assertEquals("请输入投诉理由", host.toast());
        host.type("ay_complaint_reason_et", "对方迟到一小时");
        // Setting the slider to 30 makes that the user's own share, so the other side is shown 100
        // - 30 = 70%. The value sent as intention is 30, and accusedId is the other user, 10002.
        host.set("ay_complaint_num_sb", "30");
        assertEquals("对方：70%", host.text("ay_complaint_your_num"));
        host.click("ay_complaint_ok_tv");
        Map<String, String> sent = host.server.last("complaints/OrderComplaint").fields;
        assertEquals("5001", sent.get("userOrderId"));
        assertEquals("10002", sent.get("accusedId"));
        assertEquals("对方迟到一小时", sent.get("reason"));
        assertEquals("30", sent.get("intention"));
        assertEquals("投诉已提交", host.toast());
        assertTrue(host.current() instanceof DoingOrderDetailActivity);
    }

    @Test
    public void runningActivityIsLeft() throws Exception {
        // A running detail with orderType 3 is shown as an activity: DoingOrganizeDetailActivity
        // with totalPlayer 6. Leaving it sends its orderId 3001 as activityId.
        host.server.answers.put("orders/carryOnOrderInfo", "{\"code\":200,\"msg\":\"\",\"data\":{\"orderId\":\"3001\",\"userOrderId\":\"5002\","
                + "\"orderType\":\"3\",\"area\":\"福州市鼓楼区三坊七巷\",\"startTime\":1781258400000,\"totalPlayer\":6,\"user\":{\"userId\":\"10003\",\"nickName\":\"陈浩\",\"sex\":\"1\"}}}");
        openOrders("进行中");
        host.click("三坊七巷剧本杀");
        assertTrue(host.current() instanceof DoingOrganizeDetailActivity);
        assertEquals("总人数：6", host.text("ay_doing_total_num"));
        host.click("ay_doing_exit_tv");
        host.click("dialog_confirm_btn");
        assertEquals("3001", host.server.last("activity/logoutActivity").fields.get("activityId"));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void completedOrderIsEvaluatedThenItsRecordDeleted() throws Exception {
        openOrders("完成");
        // The completed list searches with orderStatus 3.
        assertEquals("3", host.server.last("orders/search").fields.get("orderStatus"));
        assertTrue(host.texts().contains("24"));
        host.click("林小雨");
        assertTrue(host.current() instanceof ComOrderDActivity);
        host.click("ay_com_eva_tv");
        assertTrue(host.current() instanceof EvaOrderActivity);
        host.click("ay_eva_update_tv");
        // At least one tag must be chosen. The two tags tapped are sent as labels "1,3", along
        // with the other user's id and userOrderId 5001.
        assertEquals("请至少选择一个标签", host.toast());
        host.click("准时");
        host.click("靠谱");
        host.click("ay_eva_update_tv");
        Map<String, String> sent = host.server.last("user/evalUser").fields;
        assertEquals("10002", sent.get("id"));
        assertEquals("1,3", sent.get("labels"));
        assertEquals("5001", sent.get("userOrderId"));
        assertEquals("评价成功", host.toast());
        // Deleting the record sends 5001 to delectNotes and returns to MainActivity.
        host.click("ay_com_del_tv");
        assertEquals("5001", host.server.last("orders/delectNotes").fields.get("userOrderId"));
        assertEquals("删除成功", host.toast());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void nobodyEvaluatesThemselves() throws Exception {
        // The completed detail names user 10001, the logged-in account. Evaluating is therefore
        // refused with a toast, and the detail screen stays on top.
        host.server.answers.put("orders/completeOrderInfo", "{\"code\":200,\"msg\":\"\",\"data\":{\"orderId\":\"2001\",\"userOrderId\":\"5001\","
                + "\"user\":{\"userId\":\"10001\",\"nickName\":\"张三\",\"sex\":\"1\",\"age\":\"27\"}}}");
        openOrders("完成");
        host.click("林小雨");
        host.click("ay_com_eva_tv");
        assertEquals("自己不能评价自己", host.toast());
        assertTrue(host.current() instanceof ComOrderDActivity);
    }

    @Test
    public void tapsBeforeAnOrderLoadsDoNothing() throws Exception {
        // With both detail loads FAILED, every tap on complaint, user, manage, exit, person or
        // evaluate leaves the same screen on top and opens no dialog. This holds for order and
        // activity rows alike.
        host.server.answers.put("orders/carryOnOrderInfo", FAILED);
        host.server.answers.put("orders/completeOrderInfo", FAILED);
        openOrders("进行中");
        host.click("林小雨");
        host.click("投诉");
        host.click("ay_doing_user_ll");
        host.click("ay_doing_manage_tv");
        assertTrue(host.current() instanceof DoingOrderDetailActivity);
        host.back();
        host.click("三坊七巷剧本杀");
        host.click("ay_doing_exit_tv");
        assertNull(host.dialog());
        host.back();
        host.click("完成");
        host.click("林小雨");
        host.click("ay_com_person_ll");
        host.click("ay_com_eva_tv");
        assertTrue(host.current() instanceof ComOrderDActivity);
        host.back();
        host.click("三坊七巷剧本杀");
        host.click("ay_com_person_ll");
        host.click("ay_com_eva_tv");
        assertTrue(host.current() instanceof ComOrganizeDActivity);
    }

    @Test
    public void abnormalOrdersAreFilteredAndShowBothShares() throws Exception {
        // The filter popup only sends its choice on OK. Choosing resolved sends isAgree 2. The
        // detail loads complaint 7001 and shows both parties' shares, 30% and 70%.
        openOrders("异常订单");
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("未解决", "已解决")));
        host.click("全部");
        host.click("已解决");
        host.click("pop_ok_tv");
        assertEquals("2", host.server.last("orders/search/abnormal").fields.get("isAgree"));
        host.click("林小雨");
        assertTrue(host.current() instanceof ErrorOrderDetailActivity);
        assertEquals("7001", host.server.last("orders/complaintInfo").fields.get("complaintId"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("林小雨:30%", "张三:70%")));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        openOrders("已发布");
        // The same check runs for each list: when a load-more fails, the next load-more asks for
        // page 2 again instead of moving past it.
        for (String[] list : new String[][]{{"已发布", "ft_already_refresh_rl"}, {"进行中", "ft_doing_refresh_rl"}, {"完成", "ft_complete_refresh_rl"}}) {
            host.click(list[0]);
            failThenLoadMore("orders/search", list[1], "2");
        }
    }

    @Test
    public void loadMoreAfterAFailedFirstPageShowsItsOrders() throws Exception {
        openOrders("已发布");
        for (String[] list : new String[][]{{"进行中", "ft_doing_refresh_rl", "orders/search"}, {"完成", "ft_complete_refresh_rl", "orders/search"},
                {"异常订单", "ft_error_refresh_rl", "orders/search/abnormal"}}) {
            // The first page of each list fails. After the override is removed, a single load-more
            // must still show that list's orders. The list name is passed as the assertion message
            // so that a failure shows which list broke.
            host.server.answers.put(list[2], FAILED);
            host.click(list[0]);
            host.server.answers.remove(list[2]);
            host.more(list[1]);
            assertTrue(list[0], host.texts().contains("林小雨"));
        }
    }
}
