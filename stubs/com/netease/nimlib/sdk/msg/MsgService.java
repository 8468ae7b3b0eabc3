// Stand-in for the NetEase IM SDK's MsgService (not served here): each account's messages kept in memory in this
// process; they make its recent contacts and unread counts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgService {
    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Set<IMMessage> unread = new HashSet<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /**
     * resend is ignored in this stub and every call stores the message again; in the SDK, true
     * resends a message whose earlier send failed.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = account();
        if (account == null) {
            return new InvocationFuture<Void>().answer(0, null, new IllegalStateException("not logged in"));
        }
        message.setFromAccount(account);
        message.setTime(System.currentTimeMillis());
        list(account).add(message);
        notifyRecent(message.getSessionId(), message.getSessionType());
        return new InvocationFuture<Void>().answer(ResponseCode.RES_SUCCESS, null, null);
    }

    /**
     * Not in the SDK: there is no server here, so a test brings in a message from another account with this
     * (for P2P the session id is that account). Its attachment goes through the registered parser, as on the wire;
     * unless its session is open, it is notified.
     */
    public void receiveMessage(IMMessage message, String fromAccount) {
        message.setFromAccount(fromAccount);
        if (message.getAttachment() != null && parser != null) {
            message.setAttachment(parser.parse(message.getAttachment().toJson(false)));
        }
        list(account()).add(message);
        unread.add(message);
        NIMClient.getService(MsgServiceObserve.class).notifyReceive(Collections.singletonList(message));
        notifyRecent(message.getSessionId(), message.getSessionType());
        // The SDK leaves out notifications for the session set with setChattingAccount; here the
        // message is notified unless an observer called during the two notifications above has
        // cleared its session's unread count.
        if (unread.contains(message)) {
            NIMClient.notifyMessage(message);
        }
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : list(account())) {
            if (uuids.contains(message.getUuid())) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * Not in the SDK: a session's messages, oldest first.
     */
    public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : list(account())) {
            if (message.getSessionId().equals(sessionId) && message.getSessionType() == sessionType) {
                found.add(message);
            }
        }
        return found;
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return recents(null, null);
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (IMMessage message : list(account())) {
            if (unread.contains(message)) {
                count++;
            }
        }
        return count;
    }

    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        if (unread.removeAll(queryMessageListBlock(sessionId, sessionType))) {
            notifyRecent(sessionId, sessionType);
        }
    }

    private String account() {
        return NIMClient.getService(AuthService.class).getAccount();
    }

    private List<IMMessage> list(String account) {
        List<IMMessage> list = messages.get(account);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(account, list);
        }
        return list;
    }

    private void notifyRecent(String sessionId, SessionTypeEnum sessionType) {
        NIMClient.getService(MsgServiceObserve.class).notifyRecent(recents(sessionId, sessionType));
    }

    // the last message and unread count of each session (or of the one given), newest first
    private List<RecentContact> recents(String sessionId, SessionTypeEnum sessionType) {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (IMMessage message : list(account())) {
            if (sessionId != null && !(message.getSessionId().equals(sessionId) && message.getSessionType() == sessionType)) {
                continue;
            }
            String key = message.getSessionType() + "/" + message.getSessionId();
            last.remove(key);
            last.put(key, message);
            Integer count = counts.get(key);
            counts.put(key, (count == null ? 0 : count) + (unread.contains(message) ? 1 : 0));
        }
        List<RecentContact> recents = new ArrayList<>();
        for (Map.Entry<String, IMMessage> entry : last.entrySet()) {
            recents.add(new RecentContact(entry.getValue(), counts.get(entry.getKey())));
        }
        Collections.reverse(recents);
        return recents;
    }
}
