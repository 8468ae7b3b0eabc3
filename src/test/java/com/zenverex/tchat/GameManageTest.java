package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenverex.tchat.activity.GameManageActivity;
import com.zenverex.tchat.activity.JoinOrganizeDActivity;
import com.zenverex.tchat.activity.ManageDetailActivity;
import com.zenverex.tchat.activity.SunburnActivity;

import java.util.Map;

import org.junit.Test;

/** Jobs 33 to 36: 组局管理, the activities I joined and those I published. */
public class GameManageTest extends OrdersTabTest {

    /**
     * Scans the recorded calls from index `from` to the end and is true if any call on the path
     * carries the value in the field; `value.equals(...)` puts the value first, so a call without
     * the field simply does not match.
     */
    private boolean called(String path, String field, String value, int from) {
        for (int i = from; i < host.server.calls.size(); i++) {
            AppServer.Call call = host.server.calls.get(i);
            if (call.path.equals(path) && value.equals(call.fields.get(field))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the message of the confirmation dialog; `find` looks in a showing popup, then a
     * showing dialog, then the screen, and this throws if no `dialog_tips` view is found.
     */
    private String tips() {
        return ((TextView) host.find("dialog_tips")).getText().toString();
    }

    @Test
    public void joinedActivityWithoutLeaderTakesMeAsLeader() throws Exception {
        openOrders("组局管理");
        assertTrue(host.current() instanceof GameManageActivity);
        // Opening the screen loads the joined list, type "1"; exactly one of its rows offers 申请局长.
        assertEquals("1", host.server.last("activity/managerList").fields.get("type"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("三坊七巷剧本杀", "鼓山徒步")));
        assertEquals(1, java.util.Collections.frequency(host.texts(), "申请局长"));
        // Taken before the tap, so only the reloads that applying causes count below.
        int from = host.server.calls.size();
        host.click("申请局长");
        assertEquals("3001", host.server.last("activity/applyLeader").fields.get("activityId"));
        // After applying, both the joined list (type 1) and the published list (type 2) are
        // reloaded.
        assertTrue(called("activity/managerList", "type", "1", from));
        assertTrue(called("activity/managerList", "type", "2", from));
    }

    @Test
    public void joinedActivityShowsTheBillAndTakesMyVote() throws Exception {
        openOrders("组局管理");
        host.click("三坊七巷剧本杀");
        assertTrue(host.current() instanceof JoinOrganizeDActivity);
        assertEquals("3001", host.server.last("activity/sunburnDetails").fields.get("orderId"));
        // The expected line joins the details and the total with four spaces, the total shown as
        // "600.0元".
        assertEquals("剧本杀四小时，含饮料    总计花费600.0元。", host.text("ay_join_detail_tv"));
        assertEquals("同意50%", host.text("ay_join_agree_num"));
        host.click("同意结束");
        assertEquals("确定同意结束组局？", tips());
        host.click("dialog_confirm_btn");
        Map<String, String> sent = host.server.last("activity/updateOrderStatus").fields;
        assertEquals("3001", sent.get("orderId"));
        assertEquals("yes", sent.get("isAgree"));
        // Both votes are cast on the same screen; `last` returns the newer `updateOrderStatus`, so
        // this reads the second vote.
        host.click("不同意");
        assertEquals("确定不同意结束组局？", tips());
        host.click("dialog_confirm_btn");
        assertEquals("no", host.server.last("activity/updateOrderStatus").fields.get("isAgree"));
    }

    @Test
    public void joinedActivityWithoutBillSaysSo() throws Exception {
        host.server.answers.put("activity/sunburnDetails", "{\"code\":200,\"msg\":\"\",\"data\":{}}");
        openOrders("组局管理");
        host.click("鼓山徒步");
        assertEquals("暂无数据", host.toast());
        assertEquals(View.GONE, host.find("ay_join_detail_rl").getVisibility());
    }

    @Test
    public void publishedActivityIsHandedOverThenEnded() throws Exception {
        openOrders("组局管理");
        host.click("我发布的局");
        assertEquals("2", host.server.last("activity/managerList").fields.get("type"));
        host.click("鼓山徒步");
        assertTrue(host.current() instanceof ManageDetailActivity);
        assertEquals("同意50%", host.text("ay_manage_agree_num"));
        host.click("转让局长");
        // Taken after the confirm dialog opens and before it is confirmed, so only the reload
        // after the hand-over counts.
        int from = host.server.calls.size();
        host.click("dialog_confirm_btn");
        assertEquals("3002", host.server.last("activity/demiseLeader").fields.get("activityId"));
        assertEquals("转让成功", host.toast());
        assertTrue(host.current() instanceof GameManageActivity);
        // The hand-over returns to the list screen, which reloads the published list.
        assertTrue(called("activity/managerList", "type", "2", from));
        host.click("鼓山徒步");
        host.click("结束组局");
        assertEquals("确定结束组局？", tips());
        // Saved again so the reload after ending is told apart from the one after handing over.
        from = host.server.calls.size();
        host.click("dialog_confirm_btn");
        assertEquals("3002", host.server.last("activity/endActivity").fields.get("activityId"));
        assertEquals("组局已结束", host.toast());
        assertTrue(host.current() instanceof GameManageActivity);
        assertTrue(called("activity/managerList", "type", "2", from));
    }

    @Test
    public void billIsPostedOnceDetailsAndTotalAreGiven() throws Exception {
        // An empty bill makes the published activity's detail screen offer posting one.
        host.server.answers.put("activity/sunburnDetails", "{\"code\":200,\"msg\":\"\",\"data\":{}}");
        openOrders("组局管理");
        host.click("我发布的局");
        host.click("鼓山徒步");
        host.click("ay_manage_sunburn_tv");
        assertTrue(host.current() instanceof SunburnActivity);
        assertEquals("3002", host.server.last("activity/getActivity").fields.get("activityId"));
        assertEquals("周末三坊七巷剧本杀", host.text("ay_sunburn_title_tv"));
        host.click("ay_sunburn_update_tv");
        // The details field is checked before the total, so with both empty only the details toast
        // shows.
        assertEquals("请输入活动详情", host.toast());
        host.type("ay_sunburn_detail_et", "徒步三小时，午餐AA");
        host.click("ay_sunburn_update_tv");
        assertEquals("请输入活动总金额", host.toast());
        host.type("ay_sunburn_money_et", "200");
        host.server.answers.remove("activity/sunburnDetails");
        host.click("ay_sunburn_update_tv");
        Map<String, String> sent = host.server.last("activity/sunburn").fields;
        assertEquals("3002", sent.get("activityId"));
        assertEquals("徒步三小时，午餐AA", sent.get("details"));
        assertEquals("200", sent.get("realTotalMoney"));
        assertEquals("晒单成功", host.toast());
        assertTrue(host.current() instanceof ManageDetailActivity);
        assertEquals("同意50%", host.text("ay_manage_agree_num"));
    }
}
