/*
 * Tests launch, the guide, registration, login and password reset as seen through the screens and
 * the server requests. Most tests begin with launchAgain or logIn from AppTest. host.launch starts
 * the app, host.handed collects the intents passed to other apps, and TokenUtil reads back what a
 * login saved. The notification and resume checks build their own intent or register lifecycle
 * callbacks on the Robolectric application.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenverex.tchat.activity.GuideActivity;
import com.zenverex.tchat.activity.LoginActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.ModifyPwdActivity;
import com.zenverex.tchat.activity.RegisterActivity;
import com.zenverex.tchat.activity.SplashActivity;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 to 4: first launch and guide, register, log in, reset the password. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenLogin() throws Exception {
        // On a first launch the guide comes first; two swipes reach the page with the enter
        // button.
        host.launch();
        assertTrue(host.current() instanceof GuideActivity);
        host.swipe("ay_splash_guide_vp");
        host.swipe("ay_splash_guide_vp");
        host.click("立即进入");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void refusedCameraLeadsToTheAppSettings() throws Exception {
        // Denying the camera before launch makes the app show a permission dialog at start.
        host.deny("android.permission.CAMERA");
        host.launch();
        assertTrue(host.texts().contains("app缺少权限，请点击设置权限打开所需权限"));
        host.click("dialog_confirm_btn");
        // Confirming hands the system an app-details settings intent for the app's own package,
        // recorded first in host.handed.
        Intent settings = host.handed.get(0);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.zenverex.tchat", settings.getDataString());
    }

    @Test
    public void laterLaunchGoesToLoginWithoutASessionAndToMainWithOne() throws Exception {
        launchAgain();
        assertTrue(host.current() instanceof LoginActivity);
        logIn();
        // The counter is registered after logIn, so only the resumes of main that the relaunch
        // causes are counted; a count of exactly one shows that main is not resumed twice.
        int[] resumed = mainResumes();
        host.launch();
        assertTrue(host.current() instanceof MainActivity);
        assertEquals(1, resumed[0]);
    }

    @Test
    public void notificationOpensItsChatOrWithNoneTheMainScreen() throws Exception {
        logIn();
        // A notification with an empty message list leads to the main screen; a list holding a
        // message from 10002 opens that P2P chat instead.
        host.start(notification(new ArrayList<IMMessage>()), -1);
        assertTrue(host.current() instanceof MainActivity);
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createTextMessage("10002", SessionTypeEnum.P2P, "在吗"));
        host.start(notification(messages), -1);
        assertEquals("10002", ((SessionActivity) host.current()).getSessionId());
    }

    /** The splash's intent as a tap on the IM's notification of the messages gives it. */
    private Intent notification(ArrayList<IMMessage> messages) {
        // The messages go under the IM's notify-content extra, and NEW_TASK is added, as for a
        // start from outside an activity.
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Counts the times a main screen comes to the front from now on. */
    private int[] mainResumes() {
        // A one-element array lets the callback raise the count while the caller reads it; the
        // callbacks stay registered on the application after this method returns.
        final int[] count = {0};
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only resumes of MainActivity add to the count; the other callbacks do nothing.
                count[0] += activity instanceof MainActivity ? 1 : 0;
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
        return count;
    }

    @Test
    public void registerWithPhoneCodePasswordAndCity() throws Exception {
        launchAgain();
        host.click("ay_login_register_tv");
        assertTrue(host.current() instanceof RegisterActivity);
        host.type("ay_register_phone_et", "13800000000");
        host.click("ay_register_code_tv");
        // Requesting the code sends the typed phone as "mobile".
        assertEquals("13800000000", host.server.last("auth/code/sms").fields.get("mobile"));
        host.click("ay_register_city_tv");
        // Confirming the city dialog without moving it picks 福建省 福州市, which is sent as provinceId
        // 13 and cityId 1301.
        host.click("dialog_confirm_tv");
        assertEquals("福建省 福州市", host.text("ay_register_city_tv"));
        host.type("ay_register_code_et", "1234");
        host.type("ay_register_pwd_et", "abc123");
        host.click("ay_register_register_tv");
        // The phone number is sent as userName, together with the code and the password.
        Map<String, String> sent = host.server.last("auth/register").fields;
        assertEquals("13800000000", sent.get("userName"));
        assertEquals("abc123", sent.get("password"));
        assertEquals("13", sent.get("provinceId"));
        assertEquals("1301", sent.get("cityId"));
        assertEquals("1234", sent.get("smsCode"));
        assertEquals("注册成功", host.toast());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void logInSavesTheSessionAndOpensMain() throws Exception {
        logIn();
        assertEquals("123456", host.server.last("auth/login").fields.get("password"));
        // The token and user id from the login answer are saved.
        assertEquals("tk-10001", TokenUtil.getToken());
        assertEquals("10001", TokenUtil.getUserId());
        assertTrue(host.current() instanceof MainActivity);
        // No log line may contain the token.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg.contains("tk-10001"));
        }
    }

    @Test
    public void loginChecksItsInput() throws Exception {
        launchAgain();
        // Input is checked in the order empty phone, wrong phone format ("12345") and empty
        // password; none of the three sends auth/login.
        host.click("ay_login_login_tv");
        assertEquals("请输入手机号", host.toast());
        host.type("ay_login_phone_et", "12345");
        host.click("ay_login_login_tv");
        assertEquals("请输入正确格式手机号", host.toast());
        host.type("ay_login_phone_et", "19912345678");
        host.click("ay_login_login_tv");
        assertEquals("请输入密码", host.toast());
        assertNull(host.server.last("auth/login"));
    }

    @Test
    public void failedChatLoginSavesNoSession() throws Exception {
        // Setting this code on AuthService makes the chat login fail: the toast shows, the saved
        // token is empty and the login screen stays current.
        AuthService.loginFailCode = 302;
        logIn();
        assertEquals("帐号或密码错误", host.toast());
        assertEquals("", TokenUtil.getToken());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void serverFailureShowsItsMessage() throws Exception {
        // On a failure code the app toasts the server's msg as given.
        host.server.answers.put("auth/login", "{\"code\":400,\"msg\":\"密码错误\"}");
        logIn();
        assertEquals("密码错误", host.toast());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void resetPasswordSendsCodePhoneAndNewPassword() throws Exception {
        launchAgain();
        host.click("ay_login_forget_tv");
        assertTrue(host.current() instanceof ModifyPwdActivity);
        host.type("ay_modify_phone_et", "13800000000");
        host.type("ay_modify_code_et", "1234");
        host.click("ay_modify_ok_tv");
        // With the new password empty, confirm gives a toast.
        assertEquals("请输入新密码", host.toast());
        host.type("ay_modify_pwd_et", "newpass");
        host.click("ay_modify_ok_tv");
        // The phone goes out as "username", with the code and the new password; success returns to
        // the login screen.
        Map<String, String> sent = host.server.last("auth/resetPwd").fields;
        assertEquals("1234", sent.get("smsCode"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("newpass", sent.get("newPwd"));
        assertEquals("修改成功", host.toast());
        assertTrue(host.current() instanceof LoginActivity);
    }
}
