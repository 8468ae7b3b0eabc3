/*
 * Covers the home feed's three kinds of post (time offers, find-people requests and activities)
 * from both sides: opening one to book, apply or join, and publishing a new one, plus viewing
 * another user's profile from the nearby list. Each test presses through the form's checks one at
 * a time, reads each refusal toast, and then reads the fields the final request sent through
 * sent(path). Time fields are filled through pick, which turns five wheels, and map places through
 * pickPlace. Scripted answers replace the default answer for one path to force balance, expiry,
 * friendship and profile outcomes.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenverex.tchat.activity.BuyInfoActivity;
import com.zenverex.tchat.activity.BuyTimeActivity;
import com.zenverex.tchat.activity.EditInfoActivity;
import com.zenverex.tchat.activity.HaveTimeActivity;
import com.zenverex.tchat.activity.LocalMapActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.SaleTimeActivity;
import com.zenverex.tchat.activity.SingleBigImageActivity;
import com.zenverex.tchat.big.ImagePagerActivity;
import com.zenverex.tchat.activity.BuyOrderActivity;
import com.zenverex.tchat.activity.GameDetailActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.RechargeActivity;
import com.zenverex.tchat.activity.SaleInfoActivity;
import com.zenverex.tchat.activity.SaleOrderActivity;
import com.zenverex.tchat.activity.UserInfoActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/** Jobs 15 to 21: publish an offer, a request or an activity; book, apply and join; another user's profile. */
public class PublishTest extends AppTest {
    /** Opens a time picker by its field, turns its wheels to the given day and hour, and confirms. */
    private void pick(String field, int year, int month, int day, int hour) throws Exception {
        host.click(field);
        // Month and day go in unpadded and minutes always as "0"; a pick of 2027, 1, 20, 19 is
        // sent as "2027-01-20 19:00".
        host.wheels(String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), "0");
        host.click("确定");
    }

    /** On the map of places, types a word and picks the place that AMap's input tips give for it. */
    private void pickPlace(String typed, String name) throws Exception {
        assertTrue(host.current() instanceof LocalMapActivity);
        host.type("ay_local_address_et", typed);
        host.click(name);
    }

    @Test
    public void bookSomeonesFreeTime() throws Exception {
        logIn();
        host.row("ft_index_find_lv", 0);
        assertTrue(host.current() instanceof SaleInfoActivity);
        assertTrue(host.texts().contains("0男1女"));
        host.click("ay_sale_order_tv");
        assertTrue(host.current() instanceof BuyOrderActivity);
        // The age label's left drawable is the woman icon; the two are compared by constant state
        // because they are separate drawable objects.
        assertEquals(host.current().getResources().getDrawable(R.mipmap.icon_woman).getConstantState(),
                ((TextView) host.find("ay_buy_age_tv")).getCompoundDrawables()[0].getConstantState());
        // Opening the booking form requests the balance with the user's id.
        assertEquals("10001", sent("funds/getFunds").get("id"));
        // Submitting the empty form complains about the place first. The time checks below run as
        // each time is picked: a 17:00 start falls outside the offer's time, the end picker
        // refuses to open before a start is set, and an 18:00 end before a 19:00 start is
        // rejected.
        host.click("ay_buy_order_tv");
        assertEquals("请输入活动地点", host.toast());
        pick("ay_buy_start_time", 2027, 1, 20, 17);
        assertEquals("开始时间不在订单时间内", host.toast());
        host.click("ay_buy_end_time");
        assertEquals("请先选择开始时间", host.toast());
        pick("ay_buy_start_time", 2027, 1, 20, 19);
        pick("ay_buy_end_time", 2027, 1, 20, 18);
        assertEquals("结束时间必须大于开始时间", host.toast());
        pick("ay_buy_end_time", 2027, 1, 20, 21);
        host.type("ay_buy_address_et", "三坊七巷南后街");
        host.type("ay_buy_man_num", "1");
        host.click("ay_buy_order_tv");
        // The 19:00 to 21:00 booking for one person comes to 100.0, shown in a confirm dialog
        // before anything is sent.
        assertTrue(host.texts().contains("该订单金额为100.0元，确认支付？"));
        host.click("dialog_confirm_btn");
        Map<String, String> form = sent("saletime/applySaleTime");
        // The apply request carries the offer id s201, the head count and the start time in
        // "yyyy-MM-dd HH:mm" form.
        assertEquals("s201", form.get("orderId"));
        assertEquals("1", form.get("applyMan"));
        assertEquals("2027-01-20 19:00", form.get("applyStartdate"));
        assertEquals("三坊七巷南后街", form.get("applyAddress"));
        assertEquals("申请成功", host.toast());
        // After success the main screen is current again.
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void bookingChecksBalanceAndAClosedOrder() throws Exception {
        // A balance of 10.0 is below the 100.0 that the same booking costs, so confirming opens
        // the recharge screen instead of sending applySaleTime.
        host.server.answers.put("funds/getFunds", "{\"code\":200,\"msg\":\"成功\",\"data\":{\"savingsMoney\":10.0}}");
        logIn();
        host.row("ft_index_find_lv", 0);
        host.click("ay_sale_order_tv");
        pick("ay_buy_start_time", 2027, 1, 20, 19);
        pick("ay_buy_end_time", 2027, 1, 20, 21);
        host.type("ay_buy_address_et", "三坊七巷南后街");
        host.type("ay_buy_man_num", "1");
        host.click("ay_buy_order_tv");
        assertTrue(host.texts().contains("余额不足，请立即充值"));
        host.click("dialog_confirm_btn");
        assertTrue(host.current() instanceof RechargeActivity);
        assertNull(host.server.last("saletime/applySaleTime"));
        // Three backs leave the recharge screen, the booking form and the offer detail, landing on
        // the main screen.
        host.back();
        host.back();
        host.back();
        // With code 441 on the detail, its message is toasted and the main screen stays current.
        host.server.answers.put("saletime/saleTimeDetail", "{\"code\":441,\"msg\":\"订单已失效\"}");
        host.row("ft_index_find_lv", 1);
        assertEquals("订单已失效", host.toast());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void applyToAFindPeopleRequest() throws Exception {
        logIn();
        // A find-people request opens the order screen, and that screen's button leads to the
        // apply form.
        host.row("ft_index_time_lv", 0);
        assertTrue(host.current() instanceof SaleOrderActivity);
        host.click("ay_sale_order_tv");
        assertTrue(host.current() instanceof BuyInfoActivity);
        host.click("ay_buy_apply_tv");
        // With no count entered, apply gives a toast instead of sending.
        assertEquals("请输入人数", host.toast());
        host.type("ay_buy_woman_num", "2");
        host.type("ay_buy_remark_et", "两个女生，会玩狼人杀");
        // Once 2 is typed as the women count, the form shows a total of 720.0.
        assertTrue(host.texts().contains("720.0元"));
        host.click("ay_buy_apply_tv");
        // The remark is sent as "advice" and the women count as "applyWoman", together with the
        // request id b301.
        Map<String, String> form = sent("buyTime/apply");
        assertEquals("b301", form.get("orderId"));
        assertEquals("2", form.get("applyWoman"));
        assertEquals("两个女生，会玩狼人杀", form.get("advice"));
        assertEquals("申请成功", host.toast());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void applyToJoinAnActivity() throws Exception {
        logIn();
        host.row("ft_index_join_lv", 0);
        assertTrue(host.current() instanceof GameDetailActivity);
        // The detail shows the place and the text "2/8" from the activity answer.
        assertTrue(host.texts().containsAll(Arrays.asList("鼓楼区三坊七巷", "2/8")));
        host.type("ay_game_remark_et", "准时到");
        // Applying asks for confirmation; the remark goes out as "advice" together with the
        // activity id a401.
        host.click("ay_game_apply_tv");
        assertTrue(host.texts().contains("是否申请参加局"));
        host.click("dialog_confirm_btn");
        assertEquals("准时到", sent("activity/applyActivity").get("advice"));
        assertEquals("a401", sent("activity/applyActivity").get("activityId"));
        assertEquals("申请成功", host.toast());
        host.row("ft_index_join_lv", 0);
        // Code 400 on apply now leads to a second dialog that offers a recharge, and its confirm
        // opens the recharge screen.
        host.server.answers.put("activity/applyActivity", "{\"code\":400,\"msg\":\"余额不足\"}");
        host.click("ay_game_apply_tv");
        host.click("dialog_confirm_btn");
        assertTrue(host.texts().contains("余额不足，是否充值？"));
        host.click("dialog_confirm_btn");
        assertTrue(host.current() instanceof RechargeActivity);
        host.back();
        // Row 1 of the members grid opens that member's profile, requested with id 10003.
        host.row("ay_game_user_gv", 1);
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("10003", sent("user/getUserInfo").get("id"));
        host.back();
        // Chatting with the organiser opens a chat whose screen text includes 10002.
        host.click("ay_game_chat_master");
        assertTrue(host.texts().contains("10002"));
    }

    @Test
    public void tapsBeforeADetailLoadsDoNothing() throws Exception {
        logIn();
        // While a detail request fails, the chat and profile taps below leave the detail screen
        // current, as the screen checks show.
        host.server.answers.put("saletime/saleTimeDetail", FAILED);
        host.row("ft_index_find_lv", 0);
        host.click("ay_sale_chat_tv");
        host.click("ay_sale_personal_ll");
        assertTrue(host.current() instanceof SaleInfoActivity);
        host.back();
        // The same holds for the find-people detail, the activity detail and another user's
        // profile; each failing answer stays in place for the rest of the test.
        host.server.answers.put("searchBuyTimeOne", FAILED);
        host.row("ft_index_time_lv", 0);
        host.click("ay_sale_chat_tv");
        host.click("ay_sale_personal_ll");
        assertTrue(host.current() instanceof SaleOrderActivity);
        host.back();
        host.server.answers.put("activity/getActivity", FAILED);
        host.row("ft_index_join_lv", 0);
        host.click("ay_game_chat_master");
        assertTrue(host.current() instanceof GameDetailActivity);
        host.back();
        host.server.answers.put("user/getUserInfo", FAILED);
        // With the profile request failing, neither the moments row nor the apply button leaves
        // the profile screen.
        host.click("ay_main_nearby_tv");
        host.row("ft_nearby_list_lv", 1);
        host.click("ay_user_dynamic_ll");
        host.click("ay_user_apply_tv");
        assertTrue(host.current() instanceof UserInfoActivity);
    }

    @Test
    public void viewAnotherUsersProfile() throws Exception {
        logIn();
        host.click("ay_main_nearby_tv");
        host.row("ft_nearby_list_lv", 1);
        assertTrue(host.current() instanceof UserInfoActivity);
        // Opening a nearby user asks whether the two are friends; with the default answer, apply
        // is visible and chat is hidden.
        assertEquals("10003", sent("friendship/isFriendShip").get("friendId"));
        // The id is shown after "ID" and four spaces.
        assertTrue(host.texts().containsAll(Arrays.asList("陈浩", "ID    10003", "篮球", "靠谱")));
        assertEquals(View.VISIBLE, host.find("ay_user_apply_tv").getVisibility());
        assertEquals(View.GONE, host.find("ay_user_chat_tv").getVisibility());
        host.click("ay_user_head_iv");
        assertTrue(host.current() instanceof SingleBigImageActivity);
        host.back();
        // Row 1 of the photo grid opens the pager on the second of two photos, shown as "2/2".
        host.row("ay_user_img_gv", 1);
        assertTrue(host.current() instanceof ImagePagerActivity);
        assertTrue(host.texts().contains("2/2"));
        host.back();
        // The hello button opens a chat with user 10003.
        host.click("ay_user_hello_tv");
        assertTrue(host.texts().contains("10003"));
        host.back();
        host.back();
        // When the friendship answer is true the buttons swap, so chat shows and apply hides.
        host.server.answers.put("friendship/isFriendShip", "{\"code\":200,\"msg\":\"成功\",\"data\":true}");
        host.row("ft_nearby_list_lv", 1);
        assertEquals(View.VISIBLE, host.find("ay_user_chat_tv").getVisibility());
        assertEquals(View.GONE, host.find("ay_user_apply_tv").getVisibility());
    }

    @Test
    public void publishAFreeTimeOffer() throws Exception {
        // The forms below send a district id and a longitude that the test never types.
        logInLocated();
        host.click("ft_index_have_tv");
        host.click("发布时间");
        assertTrue(host.current() instanceof SaleTimeActivity);
        // Each press of release reports only the first missing item, in the order start time, men
        // count, projects, area and money.
        host.click("ay_sale_release_tv");
        assertEquals("请选择活动开始时间", host.toast());
        host.click("ay_sale_end_time");
        assertEquals("请先选择开始时间", host.toast());
        pick("ay_sale_start_time", 2027, 1, 25, 19);
        // An end equal to the start is refused, like any gap shorter than an hour.
        pick("ay_sale_end_time", 2027, 1, 25, 19);
        assertEquals("时间间隔必须不小于一小时", host.toast());
        pick("ay_sale_end_time", 2027, 1, 25, 22);
        host.click("ay_sale_release_tv");
        assertEquals("请输入已有男生人数", host.toast());
        // A 23:00 start after the 22:00 end is refused too, and the refused value is dropped,
        // because the form still sends 19:00.
        pick("ay_sale_start_time", 2027, 1, 25, 23);
        assertEquals("时间间隔必须不小于一小时", host.toast());
        host.type("ay_sale_man_num", "1");
        host.type("ay_sale_woman_num", "1");
        host.click("ay_sale_release_tv");
        assertEquals("请选择活动项目设置", host.toast());
        // Choosing "其他" opens a name dialog that refuses an empty name; the typed name follows
        // "其他" in projectName, comma-joined.
        host.click("唱歌");
        host.click("其他");
        host.click("dialog_confirm_btn");
        assertEquals("请输入", host.toast());
        host.type("dialog_name_et", "飞盘");
        host.click("dialog_confirm_btn");
        host.click("ay_sale_release_tv");
        assertEquals("请选择活动区域", host.toast());
        host.click("ay_sale_area_ll");
        host.click("dialog_confirm_btn");
        assertEquals("请选择区域", host.toast());
        // The area dialog refuses to confirm until a district is chosen; the district name is then
        // prefixed to the typed address, giving "鼓楼区东街口".
        host.click("鼓楼区");
        host.click("dialog_confirm_btn");
        host.click("ay_sale_release_tv");
        assertEquals("请输入每人的参与资金", host.toast());
        host.type("ay_sale_money_et", "80");
        host.type("ay_sale_address_et", "东街口");
        // Ticking the third drink box sets drinkDescription to "少量".
        host.click("ay_sale_three_cb");
        host.click("ay_sale_release_tv");
        Map<String, String> form = sent("saletime/addSaleTime");
        assertEquals("2027-01-25 19:00", form.get("startTime"));
        assertEquals("2027-01-25 22:00", form.get("endtime"));
        assertEquals("鼓楼区东街口", form.get("area"));
        assertEquals("1,15", form.get("projects"));
        assertEquals("其他,飞盘", form.get("projectName"));
        assertEquals("少量", form.get("drinkDescription"));
        assertEquals("350102", form.get("districtId"));
        assertEquals("119.3", form.get("longitude"));
        assertEquals("添加成功", host.toast());
        // After success the offer list screen is current.
        assertTrue(host.current() instanceof HaveTimeActivity);
    }

    @Test
    public void publishingNeedsACompleteProfile() throws Exception {
        // Code 403 on the completeness check stops publishing before the form opens: a dialog
        // appears, and its confirm opens the profile edit screen.
        host.server.answers.put("user/isComplete", "{\"code\":403,\"msg\":\"资料未完善\"}");
        logInLocated();
        host.click("ft_index_have_tv");
        host.click("发布时间");
        assertTrue(host.texts().contains("完善个人信息才能下单!"));
        host.click("dialog_confirm_btn");
        assertTrue(host.current() instanceof EditInfoActivity);
    }

    @Test
    public void publishAFindPeopleRequest() throws Exception {
        logInLocated();
        host.click("ft_index_find_tv");
        // For a find-people request the start is 14:00 and the end 17:00; moving the start to
        // 17:00 afterwards is refused because the gap would be zero.
        host.click("发布找人");
        assertTrue(host.current() instanceof BuyTimeActivity);
        pick("ay_buy_start_time", 2027, 1, 26, 14);
        pick("ay_buy_end_time", 2027, 1, 26, 17);
        pick("ay_buy_start_time", 2027, 1, 26, 17);
        assertEquals("时间间隔必须不小于一小时", host.toast());
        host.type("ay_buy_man_num", "2");
        host.type("ay_buy_woman_num", "2");
        host.click("桌游");
        host.click("ay_buy_release_tv");
        assertEquals("请选择活动地点", host.toast());
        host.click("ay_buy_map_ll");
        host.type("ay_local_address_et", "火星");
        assertEquals("对不起，没有搜索到相关数据！", host.toast());
        // A search that finds no tips gives a toast, and the list still has 2 rows.
        assertEquals(2, ((AdapterView<?>) host.find("ay_local_address_lv")).getCount());
        // Clearing the text and tapping a listed place returns to the form with that place's name.
        host.type("ay_local_address_et", "");
        host.click("东街口");
        assertTrue(host.current() instanceof BuyTimeActivity);
        assertEquals("东街口", host.text("ay_buy_choose_tv"));
        host.type("ay_buy_money_et", "60");
        host.click("ay_buy_release_tv");
        // The place's name goes in area and its latitude in areaLatitude; the board-game choice is
        // sent as projects "2".
        Map<String, String> form = sent("addBuyTime");
        assertEquals("东街口", form.get("area"));
        assertEquals("2", form.get("projects"));
        assertEquals("26.0886", form.get("areaLatitude"));
        assertEquals("119.3", form.get("longitude"));
        assertEquals("350102", form.get("districtId"));
        assertEquals("添加成功", host.toast());
    }

    @Test
    public void organiseAnActivity() throws Exception {
        logInLocated();
        host.click("ft_index_organize_tv");
        assertTrue(host.current() instanceof OrganizeActivity);
        host.click("ay_organize_release_tv");
        assertEquals("请输入活动标题", host.toast());
        host.type("ay_organize_title_et", "周六鼓山徒步");
        pick("ay_organize_start_time", 2027, 1, 30, 8);
        host.click("ay_organize_map_ll");
        // The first tip leaves the map open, as the assertion in the second call shows, so only
        // the second place is taken.
        pickPlace("鼓山", "鼓山专线");
        pickPlace("鼓山", "鼓山风景区");
        host.type("ay_organize_total_num", "6");
        host.click("吃饭");
        host.type("ay_organize_money_et", "50");
        host.click("ay_organize_release_tv");
        assertEquals("请选择活动规则", host.toast());
        host.click("ay_organize_rule_ll");
        // Row 3 of the rule list shows a fee notice; it is sent as rule "4" and labelled "局长出".
        host.row("dialog_list_lv", 3);
        assertTrue(host.texts().toString().contains("20元平台费"));
        host.click("dialog_confirm_btn");
        assertEquals("局长出", host.text("ay_organize_rule_tv"));
        host.click("ay_organize_release_tv");
        Map<String, String> form = sent("activity/addActivity");
        assertEquals("周六鼓山徒步", form.get("title"));
        assertEquals("2027-01-30 08:00", form.get("startTime"));
        assertEquals("4", form.get("rule"));
        assertEquals("6", form.get("totalPlayer"));
        assertEquals("3", form.get("projects"));
        assertEquals("添加成功", host.toast());
        // Code 445 on adding an activity opens the low-balance dialog, whose confirm opens the
        // recharge screen.
        host.server.answers.put("activity/addActivity", "{\"code\":445,\"msg\":\"余额不足\"}");
        // The second run reopens the form and fills every field again, this time with rule row 0.
        host.click("ft_index_organize_tv");
        host.type("ay_organize_title_et", "周六鼓山徒步");
        pick("ay_organize_start_time", 2027, 1, 30, 8);
        host.click("ay_organize_map_ll");
        pickPlace("鼓山", "鼓山风景区");
        host.type("ay_organize_total_num", "6");
        host.click("吃饭");
        host.type("ay_organize_money_et", "50");
        host.click("ay_organize_rule_ll");
        host.row("dialog_list_lv", 0);
        host.click("dialog_confirm_btn");
        host.click("ay_organize_release_tv");
        assertTrue(host.texts().contains("余额不足，请立即充值"));
        host.click("dialog_confirm_btn");
        assertTrue(host.current() instanceof RechargeActivity);
    }
}
