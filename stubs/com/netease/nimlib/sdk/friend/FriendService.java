// Stand-in for the NetEase IM SDK's FriendService (not served here): friend aliases kept in memory per account.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class FriendService {
    private final Map<String, String> aliases = new HashMap<>();

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Object alias = fields.get(FriendFieldEnum.ALIAS);
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            aliases.put(key(account), alias == null ? null : alias.toString());
        }
        return new InvocationFuture<Void>().answer(ResponseCode.RES_SUCCESS, null, null);
    }

    /**
     * The alias the logged-in account gave this friend, or null.
     */
    public String getAlias(String account) {
        return aliases.get(key(account));
    }

    private String key(String account) {
        return NIMClient.getService(AuthService.class).getAccount() + "/" + account;
    }
}
