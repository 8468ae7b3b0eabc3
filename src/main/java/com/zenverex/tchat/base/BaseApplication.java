/*
 * Sets up the app when the process starts. Logging follows the package's debuggable flag, the chat
 * client starts with the stored session if there is one, and the chat UI kit is configured. Calls
 * to NIMClient come after NIMClient.init, and calls to NimUIKit come after NimUIKit.init. The
 * custom attachment parser is registered before GiftAttachment is bound to its view holder.
 * customization builds one SessionCustomization for each session kind, and the avatar listener
 * sends each tap to the message sender's profile.
 */
package com.zenverex.tchat.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xg.xroot.jack.KingApplication;
import com.xg.xroot.utils.KingData;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.activity.ChatSetActivity;
import com.zenverex.tchat.activity.GroupSetActivity;
import com.zenverex.tchat.activity.SplashActivity;
import com.zenverex.tchat.activity.UserInfoActivity;
import com.zenverex.tchat.session.CustomAttachParser;
import com.zenverex.tchat.session.GiftAction;
import com.zenverex.tchat.session.GiftAttachment;
import com.zenverex.tchat.session.GiftViewHolderLink;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;

/**
 * Starts the chat SDK (logging in again with a stored session), its UI kit with the gift message,
 * chat settings and the sender's profile.
 */
public class BaseApplication extends KingApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 日志只在可调试的包里打印
        LogCat.init((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 通知栏消息从启动页进入
        NIMClient.init(this, loginInfo(), SplashActivity.class);
        // Notifications are off only when the stored IS_NOTICE value is exactly "0". A missing
        // value or any other value leaves them on, because equals on the literal returns false for
        // null.
        NIMClient.toggleNotification(!"0".equals(KingData.getInstance().getData("IS_NOTICE")));
        NimUIKit.init(this);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, GiftViewHolderLink.class);
        // false builds the one-to-one variant and true builds the group variant; the flag only
        // decides which settings screen the title button opens.
        NimUIKit.setCommonP2PSessionCustomization(customization(false));
        NimUIKit.setCommonTeamSessionCustomization(customization(true));
        NimUIKit.setSessionListener(new NimUIKit.SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // getFromAccount is the account id of the message's sender, so the profile shown
                // belongs to whoever sent the tapped message.
                UserInfoActivity.start(context, message.getFromAccount());
            }
        });
    }

    // 已登录时自动登录聊天
    private LoginInfo loginInfo() {
        // With no stored token the result is null, so the client is initialised with no session to
        // restore.
        if (TokenUtil.hasToken()) {
            return new LoginInfo(TokenUtil.getUserId(), TokenUtil.getToken());
        }
        return null;
    }

    /**
     * The gift action in the input panel, and a title button opening the chat or group settings.
     */
    private SessionCustomization customization(final boolean team) {
        // A new object is built on each call, so the one-to-one and group customizations share no
        // lists and no button.
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new GiftAction());
        customization.actions = actions;
        SessionCustomization.OptionsButton button = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // team is captured from the enclosing call. sessionId is the group id for the team
                // variant and the peer's account for the one-to-one variant.
                if (team) {
                    GroupSetActivity.startActivity(context, sessionId);
                } else {
                    ChatSetActivity.startActivity(context, sessionId);
                }
            }
        };
        // Uses the platform's built-in overflow icon, so the button needs no app resource.
        button.iconId = android.R.drawable.ic_menu_more;
        ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
        buttons.add(button);
        customization.buttons = buttons;
        return customization;
    }
}
