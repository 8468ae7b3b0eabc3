// Stand-in for the NetEase IM UI kit's UserInfoHelper (not served here): names from the in-memory IM.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

public class UserInfoHelper {
    /**
     * The alias given to the account, else its own name, else the account.
     */
    public static String getUserDisplayName(String account) {
        String name = NIMClient.getService(FriendService.class).getAlias(account);
        if (TextUtils.isEmpty(name)) {
            Object userName = NIMClient.getService(UserService.class).getUserInfo(account, UserInfoFieldEnum.Name);
            name = userName == null ? null : userName.toString();
        }
        return TextUtils.isEmpty(name) ? account : name;
    }

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            return team == null || TextUtils.isEmpty(team.getName()) ? id : team.getName();
        }
        // Unlike the kit, a P2P chat with one's own account gets no fixed title here.
        return getUserDisplayName(id);
    }
}
