/*
 * Hosts five fragments in one container, tagged "0" to "4" and switched by hiding all but one,
 * with the five tab TextViews recoloured to match. The order badge is fed by OrderNumEvent and the
 * message badge by the ReminderManager unread callback. An intent carrying a chat notification
 * opens that session, both at creation and when an existing instance is reused. Logout and
 * invalid-token events clear the stored tokens, log out of the chat service and finish the screen.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xg.xroot.jack.TokenInvalidEvent;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.chat.ReminderManager;
import com.zenverex.tchat.event.ExitLoginEvent;
import com.zenverex.tchat.event.OrderNumEvent;
import com.zenverex.tchat.fragment.IndexFragment;
import com.zenverex.tchat.fragment.MessageFragment;
import com.zenverex.tchat.fragment.MineFragment;
import com.zenverex.tchat.fragment.NearbyFragment;
import com.zenverex.tchat.fragment.OrderThreeFragment;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：首页、附近、订单、消息、我的五个标签，订单和消息带角标
 */
public class MainActivity extends BaseActivity implements ReminderManager.UnreadNumChangedCallback {

    private static String TAG = "main";
    /**
     * Extra key under which a notification's IMMessage arrives.
     */
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    /**
     * True while the main screen exists.
     */
    public static boolean isReception;

    private TextView nIndexTv, nNearbyTv, nOrderTv, nMessageTv, nMineTv;
    private TextView mOrderNum, mMessageNum;
    /**
     * Index i here matches fragment tag i and the argument of showTab.
     */
    private TextView[] tabs;

    /**
     * Opens the main screen, bringing an existing one to the front; extras may carry one chat
     * notification, whose session is then opened.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        // With an instance already on top, these flags deliver the intent to onNewIntent instead
        // of creating a new screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        isReception = true;
        tabs = new TextView[]{nIndexTv, nNearbyTv, nOrderTv, nMessageTv, nMineTv};
        // Registered with true here and removed with false in onDestroy.
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this, true);
        // All tabs are added at once so the order and message badges count from the start.
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the tagged fragments, so they are added
        // only when tag "0" is absent.
        if (fm.findFragmentByTag("0") == null) {
            Fragment[] fragments = {new IndexFragment(), new NearbyFragment(), new OrderThreeFragment(),
                    new MessageFragment(), new MineFragment()};
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                ft.add(R.id.ay_main_content_fl, fragments[i], String.valueOf(i));
            }
            // commitNow adds them at once, so showTab can find them by tag straight away.
            ft.commitNow();
        }
        // 消息页先布局一次，最近会话随之建立，未读角标从一开始就计数
        showTab(3);
        // Posted so the switch to the first tab happens on a later main-thread turn, after tab 3
        // has been shown.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showTab(0);
            }
        });
        onParseIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the old intent and the new notification
        // would be missed.
        setIntent(intent);
        onParseIntent();
    }

    // 通知栏消息：打开对应会话
    private void onParseIntent() {
        if (getIntent().hasExtra(NOTIFY_CONTENT)) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra(NOTIFY_CONTENT);
            // Removed so that parsing the same intent again does not reopen the session.
            getIntent().removeExtra(NOTIFY_CONTENT);
            // Team messages open a team session; any other type opens a one-to-one session.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(this, message.getSessionId());
            } else {
                NimUIKit.startP2PSession(this, message.getSessionId());
            }
        }
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_main_index_tv:
                showTab(0);
                break;
            case R.id.ay_main_nearby_tv:
                showTab(1);
                break;
            case R.id.ay_main_order_tv:
                showTab(2);
                break;
            case R.id.ay_main_message_tv:
                showTab(3);
                break;
            case R.id.ay_main_mine_tv:
                showTab(4);
                break;
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Relies on the tags added in init; each tab is shown or hidden in one transaction.
            Fragment fragment = fm.findFragmentByTag(String.valueOf(i));
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            tabs[i].setTextColor(i == index ? Color.parseColor("#0091F7") : Color.parseColor("#666666"));
        }
        // If state has already been saved, the tab switch can be lost instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEventMainThread(OrderNumEvent event) {
        // A missing count is treated as 0, which hides the badge.
        showNum(mOrderNum, event.getNum() == null ? 0 : event.getNum());
    }

    @Override
    public void onUnreadNumChanged(int count) {
        showNum(mMessageNum, count);
    }

    private void showNum(TextView numTv, int num) {
        if (num > 0) {
            numTv.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", so 150 shows "99+"; zero or less hides the badge.
            numTv.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            numTv.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录：清除本地登录信息，退出聊天账号
     */
    @Subscribe
    public void onEventMainThread(ExitLoginEvent event) {
        TokenUtil.removeToken();
        TokenUtil.removeRefreshToken();
        TokenUtil.removeUserId();
        // Logs out of the NIM chat account, in addition to clearing the app's own stored tokens.
        NIMClient.getService(AuthService.class).logout();
        finish();
    }

    @Subscribe
    public void onEventMainThread(TokenInvalidEvent event) {
        // An invalid token takes the same path as a user logout.
        onEventMainThread(new ExitLoginEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isReception = false;
        // Stops unread-count callbacks to this instance once it is destroyed.
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this, false);
    }
}
