/*
 * Tests that drive the Mine tab and the screens it opens: the shown profile and moment count, the
 * password form's checks, logout, the settings rows, customer service and feedback, and a session
 * that expires during login. Each test taps views by id through host, then checks the toast, the
 * screen on top, or host.server.last(path).fields, which holds the form fields of the last request
 * sent to that path. Every test except the expiry one starts from openMine.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.xg.xroot.utils.KingData;
import com.zenverex.tchat.activity.AboutUsActivity;
import com.zenverex.tchat.activity.AccountActivity;
import com.zenverex.tchat.activity.BlacklistActivity;
import com.zenverex.tchat.activity.InfoActivity;
import com.zenverex.tchat.activity.LoginActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.PhoneActivity;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.Map;

import org.junit.Test;

/** Jobs 46, 5, 6 and the settings items: the Mine tab, account and settings. */
public class MineTest extends AppTest {

    /**
     * Logs in first, then taps the Mine tab, so each caller starts on that tab as account 10001.
     */
    private void openMine() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
    }

    @Test
    public void mineTabShowsMeAndOpensItsRows() throws Exception {
        openMine();
        assertEquals("林小雨", host.text("ft_mine_name_tv"));
        assertEquals("3", host.text("ft_mine_dynamic_num"));
        // After login, the account's name and avatar are also readable from NIM's user service,
        // not only from the tab's own views.
        UserService users = NIMClient.getService(UserService.class);
        assertEquals("林小雨", users.getUserInfo("10001", UserInfoFieldEnum.Name));
        assertEquals("http://img.example/10001.jpg", users.getUserInfo("10001", UserInfoFieldEnum.AVATAR));
        // Opening the personal row sends a token refresh carrying the refresh token rt-10001
        // before InfoActivity comes up.
        host.click("ft_mine_personal_ll");
        assertEquals("rt-10001", host.server.last("auth/refreshToken").fields.get("refreshToken"));
        assertTrue(host.current() instanceof InfoActivity);
        host.back();
        host.click("ft_mine_account_ll");
        assertTrue(host.current() instanceof AccountActivity);
        host.back();
        host.click("ft_mine_about_ll");
        // The row with the about id opens PhoneActivity. AboutUsActivity is reached from the
        // server row in the customer-service test.
        assertTrue(host.current() instanceof PhoneActivity);
    }

    @Test
    public void changePasswordChecksThenSends() throws Exception {
        openMine();
        host.click("ft_mine_set_ll");
        host.click("ay_set_account_manage");
        host.click("ay_account_modify_pwd");
        // Each press of the submit view stops at the first failed check, in this order: old
        // password, new password, confirmation, then match. The fields are filled one at a time so
        // that each toast appears in turn.
        host.click("ay_change_modify_tv");
        assertEquals("请输入旧密码", host.toast());
        host.type("ay_change_old_pwd", "123456");
        host.click("ay_change_modify_tv");
        assertEquals("请输入新密码", host.toast());
        host.type("ay_change_new_pwd", "654321");
        host.click("ay_change_modify_tv");
        assertEquals("请确认新密码", host.toast());
        host.type("ay_change_re_pwd", "654322");
        host.click("ay_change_modify_tv");
        assertEquals("两次密码不一致", host.toast());
        // A confirmation of 654322 against a new password of 654321 fails the match check, so no
        // changePwd request is sent at all.
        assertNull(host.server.last("user/changePwd"));
        // Typing replaces the confirmation text. All three fields are then sent, and success
        // returns to the account screen, whose first text is its title.
        host.type("ay_change_re_pwd", "654321");
        host.click("ay_change_modify_tv");
        Map<String, String> sent = host.server.last("user/changePwd").fields;
        assertEquals("123456", sent.get("oldPwd"));
        assertEquals("654321", sent.get("newPwd"));
        assertEquals("654321", sent.get("confirmPwd"));
        assertEquals("修改成功", host.toast());
        assertEquals("账号管理", host.texts().get(0));
    }

    @Test
    public void accountShowsIdAndPhoneAndLogsOut() throws Exception {
        openMine();
        host.click("ft_mine_set_ll");
        host.click("ay_set_account_manage");
        assertEquals("10001", host.text("ay_account_id_tv"));
        assertEquals("13800000000", host.text("ay_account_phone_tv"));
        // Logout goes through a confirm dialog. It sends the current token tk-10001, clears the
        // stored token, and signs out of NIM, so getAccount returns null.
        host.click("ay_account_exit_ll");
        assertEquals("确认退出登录？", host.text("dialog_tips"));
        host.click("dialog_confirm_btn");
        assertEquals("tk-10001", host.server.last("auth/logout").fields.get("token"));
        assertEquals("退出成功", host.toast());
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", TokenUtil.getToken());
        assertNull(NIMClient.getService(AuthService.class).getAccount());
    }

    @Test
    public void settingsSetMomentsRoleNoticesAndBlacklist() throws Exception {
        openMine();
        host.click("ft_mine_set_ll");
        host.click("ay_set_dynamic_ll");
        // Picking the second option in the moments dialog sends viewrole 2, toasts success and
        // closes the dialog.
        host.click("dialog_two_ll");
        assertEquals("2", host.server.last("user/setStateRole").fields.get("viewrole"));
        assertEquals("设置权限成功", host.toast());
        assertNull(host.dialog());
        host.click("ay_set_msg_notice");
        CompoundButton notice = (CompoundButton) host.find("ay_msg_notice_sb");
        assertTrue(notice.isChecked());
        // The notice switch starts checked, and unchecking it stores "0" under IS_NOTICE.
        notice.performClick();
        assertEquals("0", KingData.getInstance().getData("IS_NOTICE"));
        host.back();
        host.click("ay_set_black_ll");
        assertTrue(host.current() instanceof BlacklistActivity);
    }

    @Test
    public void customerServiceDialsAndFeedbackChecksThenSends() throws Exception {
        openMine();
        host.click("ft_mine_server_ll");
        assertTrue(host.current() instanceof AboutUsActivity);
        host.click("ay_about_two_ll");
        // host.handed holds intents passed out of the app. ACTION_DIAL with a tel: URI opens the
        // dialer with the number and does not place the call.
        Intent dial = host.handed.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000003", dial.getDataString());
        host.back();
        host.click("ft_mine_back_ll");
        // Feedback checks the content first and then the contact. Once both are filled it sends
        // the content and returns to MainActivity.
        host.click("ay_back_back_bt");
        assertEquals("请填写反馈内容", host.toast());
        host.type("ay_back_content_et", "希望能多些周边活动");
        host.click("ay_back_back_bt");
        assertEquals("请填写联系方式", host.toast());
        host.type("ay_back_contact_et", "13800000000");
        host.click("ay_back_back_bt");
        assertEquals("希望能多些周边活动", host.server.last("feedback").fields.get("content"));
        assertEquals("反馈成功", host.toast());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void expiredSessionAnswerSendsBackToLogin() throws Exception {
        // The 510 answer is set before logIn, so the state-count call made after login gets it.
        // The app then clears the token and user id, signs out of NIM and shows LoginActivity.
        host.server.answers.put("user/getStateNum", "{\"code\":510,\"msg\":\"登录已过期\"}");
        logIn();
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", TokenUtil.getToken());
        assertEquals("", TokenUtil.getUserId());
        assertNull(NIMClient.getService(AuthService.class).getAccount());
    }
}
