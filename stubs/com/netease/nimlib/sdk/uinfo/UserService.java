// Stand-in for the NetEase IM SDK's UserService (not served here): each account's own profile fields kept in memory.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private final Map<String, Map<UserInfoFieldEnum, Object>> infos = new HashMap<>();

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        Map<UserInfoFieldEnum, Object> info = infos.get(account);
        if (info == null) {
            info = new HashMap<>();
            infos.put(account, info);
        }
        info.putAll(fields);
        return new InvocationFuture<Void>().answer(ResponseCode.RES_SUCCESS, null, null);
    }

    /**
     * A profile field the account set, or null.
     */
    public Object getUserInfo(String account, UserInfoFieldEnum field) {
        Map<UserInfoFieldEnum, Object> info = infos.get(account);
        return info == null ? null : info.get(field);
    }
}
