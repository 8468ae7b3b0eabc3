/*
 * Drives the app through its chat, friend, chat-settings, blacklist and gift screens, logging in
 * through AppTest's helpers and then acting only through the host's taps, typing, swipes and back
 * presses. Incoming messages are handed to the IM message service, and the host settles after each
 * one so the screens can be read straight away. A test overrides the server's answer for a path
 * through host.server.answers, and checks what the app sent by reading the form fields of the last
 * recorded call to that path. Marks taken from the size of the call list let a test check that a
 * reload happened after one particular tap.
 */
package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.zenverex.tchat.activity.AddFriendActivity;
import com.zenverex.tchat.activity.ApplyMeActivity;
import com.zenverex.tchat.activity.BlacklistActivity;
import com.zenverex.tchat.activity.ChatSetActivity;
import com.zenverex.tchat.activity.GiftActivity;
import com.zenverex.tchat.activity.GroupSetActivity;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.MessageHistoryActivity;
import com.zenverex.tchat.activity.UserComplaintActivity;
import com.zenverex.tchat.activity.UserInfoActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** Jobs 37 to 45: chat, friends and friend requests, chat and group settings, blacklist, gifts in chat. */
public class ChatTest extends AppTest {

    /** A message another account sends this user, as it comes in over the wire. */
    private void receive(IMMessage message, String from) throws Exception {
        // The sender's account is given on its own, apart from the built message, and the host
        // settles before the caller reads the screen.
        NIMClient.getService(MsgService.class).receiveMessage(message, from);
        host.settle();
    }
    /** Types into the chat screen's input and sends. */
    private void send(String text) throws Exception {
        // The chat screen's input and send button are found by their shown text, not by a view id
        // as on the app's own screens.
        host.type("输入消息", text);
        host.click("发送");
    }

    /**
     * Depth-first search for the first view of a class: the view itself is checked first, then
     * each child in order; null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void receiveTip(String teamId, String from, String content) throws Exception {
        // A team tip whose text travels in the remote extension's content key; the conversation
        // list shows that text, and later taps on it open the group chat.
        IMMessage tip = MessageBuilder.createTipMessage(teamId, SessionTypeEnum.Team);
        tip.setRemoteExtension(Collections.<String, Object>singletonMap("content", content));
        receive(tip, from);
    }

    @Test
    public void chatOneToOneAndInAGroup() throws Exception {
        logIn();
        host.message("10002", null, "晚上一起吃饭吗？");
        // The unread badge counts the one message from account 10002.
        assertEquals("1", host.text("ay_main_message_num"));
        host.click("ay_main_message_tv");
        host.click("晚上一起吃饭吗？");
        assertTrue(host.current() instanceof SessionActivity);
        send("好的，七点见");
        assertTrue(host.texts().contains("好的，七点见"));
        // Back on the main screen the conversation shows the reply as its latest text, and the
        // badge is hidden once the chat has been read.
        host.back();
        assertTrue(host.texts().contains("好的，七点见"));
        assertEquals(View.GONE, host.find("ay_main_message_num").getVisibility());

        receiveTip("t100", "10003", "陈浩加入了群聊");
        host.click("陈浩加入了群聊");
        assertEquals(SessionTypeEnum.Team, ((SessionActivity) host.current()).getSessionType());
        send("大家好");
        // Two messages in t100: the received tip and the sent greeting.
        assertEquals(2, NIMClient.getService(MsgService.class).queryMessageListBlock("t100", SessionTypeEnum.Team).size());
    }

    @Test
    public void sendAFriendRequestFromTheSendersProfile() throws Exception {
        // A friendship check that answers false is what lets the profile offer the request button
        // tapped below.
        host.server.answers.put("friendship/isFriendShip", "{\"code\":200,\"msg\":\"成功\",\"data\":false}");
        logIn();
        host.message("10002", null, "你好");
        host.click("ay_main_message_tv");
        host.click("你好");
        ((ViewGroup) find(host.current().getWindow().getDecorView(), RecyclerView.class).getChildAt(0)).getChildAt(0).performClick();
        host.settle();
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("10002", host.server.last("user/getUserInfo").fields.get("id"));
        host.click("ay_user_apply_tv");
        assertTrue(host.current() instanceof AddFriendActivity);
        assertEquals("陈浩", host.text("ay_add_name_tv"));
        host.type("ay_add_reason_et", "我是一起爬山的小张");
        host.type("ay_add_remark_et", "小雨");
        // A 400 answer: the toast shows the server's msg and the screen stays open, so the second
        // send below goes out with the same fields.
        host.server.answers.put("friendship/addFriends", "{\"code\":400,\"msg\":\"请勿重复申请\"}");
        host.click("ay_add_send_tv");
        assertEquals("请勿重复申请", host.toast());
        assertTrue(host.current() instanceof AddFriendActivity);
        host.server.answers.remove("friendship/addFriends");
        host.click("ay_add_send_tv");
        Map<String, String> sent = host.server.last("friendship/addFriends").fields;
        assertEquals("10002", sent.get("friendId"));
        assertEquals("我是一起爬山的小张", sent.get("explanation"));
        assertEquals("小雨", sent.get("remark"));
        assertEquals("发送请求成功", host.toast());
        assertTrue(host.current() instanceof UserInfoActivity);
    }

    @Test
    public void friendListOpensAChatAndReloadsWhenARequestIsAgreed() throws Exception {
        logIn();
        host.click("ay_main_message_tv");
        host.click("好友");
        host.click("陈浩");
        assertTrue(host.current() instanceof SessionActivity);
        assertEquals("10003", ((SessionActivity) host.current()).getSessionId());
        host.back();

        host.click("好友申请");
        // Only calls made after this mark count toward the reload check.
        int mark = host.server.calls.size();
        host.click("item_chat_agree_tv");
        assertEquals("10004", host.server.last("friendship/agree").fields.get("applyUserId"));
        // Agreeing to a request reloads the friend list.
        assertTrue(calledSince(mark, "friendship/searchIsFriend"));

        host.click("王芳");
        assertTrue(host.current() instanceof ApplyMeActivity);
        assertEquals("10004", host.server.last("friendship/showExplanation").fields.get("friendId"));
        assertEquals("你好，周末一起去爬鼓山吗？", host.text("ay_apply_content_tv"));
        mark = host.server.calls.size();
        host.click("ay_apply_refuse_tv");
        // The refusal sends the applicant under the field name Id, then returns to the main screen
        // and reloads the request list.
        assertEquals("10004", host.server.last("friendship/disagree").fields.get("Id"));
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(calledSince(mark, "friendship/searchApply"));
    }

    @Test
    public void tapsBeforeAProfileLoadsDoNothing() throws Exception {
        // Both profile loads fail, so the apply screen's agree and refuse buttons and the chat
        // settings' report row leave each screen where it is.
        host.server.answers.put("friendship/showExplanation", FAILED);
        host.server.answers.put("user/getUserInfo", FAILED);
        logIn();
        host.click("ay_main_message_tv");
        host.click("好友申请");
        host.click("王芳");
        host.click("ay_apply_agree_tv");
        host.click("ay_apply_refuse_tv");
        assertTrue(host.current() instanceof ApplyMeActivity);
        host.back();
        host.click("好友");
        host.click("林小雨");
        host.click("更多");
        host.click("ay_chat_complaint_ll");
        assertTrue(host.current() instanceof ChatSetActivity);
    }

    /** Opens the chat settings of friend 林小雨 from the friend list's chat. */
    private void openChatSet() throws Exception {
        logIn();
        host.click("ay_main_message_tv");
        host.click("好友");
        host.click("林小雨");
        send("明天见");
        host.click("更多");
        assertTrue(host.current() instanceof ChatSetActivity);
        // Opening the settings loads the friend's profile and the friendship check, both for
        // account 10002.
        assertEquals("10002", host.server.last("user/getUserInfo").fields.get("id"));
        assertEquals("10002", host.server.last("friendship/isFriendShip").fields.get("friendId"));
    }

    @Test
    public void chatSettingsRemarkHistoryBlacklistAndUnfriend() throws Exception {
        // A friendship check of true is what makes the unfriend button visible further down.
        host.server.answers.put("friendship/isFriendShip", "{\"code\":200,\"msg\":\"成功\",\"data\":true}");
        openChatSet();
        host.click("ay_chat_name_ll");
        // Confirming an empty remark is refused with a toast.
        host.click("dialog_confirm_btn");
        assertEquals("请输入备注", host.toast());
        host.type("dialog_name_et", "小雨");
        host.click("dialog_confirm_btn");
        assertEquals("设置成功", host.toast());
        assertEquals("小雨", host.text("ay_chat_name_tv"));
        // The remark is also stored as the friend's alias in the IM friend service.
        assertEquals("小雨", NIMClient.getService(FriendService.class).getAlias("10002"));

        host.click("ay_chat_record_ll");
        assertTrue(host.current() instanceof MessageHistoryActivity);
        assertTrue(host.texts().contains("明天见"));
        host.back();

        host.click("ay_chat_black_ll");
        assertEquals("确定加入黑名单？", host.text("dialog_tips"));
        host.click("dialog_confirm_btn");
        // Status 1 adds the friend to the blacklist; removal sends 0, as in
        // removeSomeoneFromTheBlacklist.
        assertEquals("1", host.server.last("friendship/setBlack").fields.get("status"));
        assertEquals("加入黑名单成功", host.toast());

        assertEquals(View.VISIBLE, host.find("ay_chat_del_tv").getVisibility());
        host.click("ay_chat_del_tv");
        host.click("dialog_confirm_btn");
        assertEquals("10002", host.server.last("friendship/deleteFriend").fields.get("friendId"));
        assertEquals("解除好友关系成功", host.toast());
        // After unfriending, the settings screen closes back to the chat.
        assertTrue(host.current() instanceof SessionActivity);
    }

    @Test
    public void reportAUser() throws Exception {
        openChatSet();
        host.click("ay_chat_complaint_ll");
        assertTrue(host.current() instanceof UserComplaintActivity);
        assertEquals("ID:10002", host.text("ay_user_id_tv"));
        // An empty reason is refused with a toast before any request is made.
        host.click("ay_user_ok_tv");
        assertEquals("请输入投诉理由", host.toast());
        assertNull(host.server.last("complaints/UserComplaint"));
        host.type("ay_user_reason_et", "约好了却不来");
        host.click("ay_user_ok_tv");
        Map<String, String> sent = host.server.last("complaints/UserComplaint").fields;
        assertEquals("10002", sent.get("accusedId"));
        assertEquals("约好了却不来", sent.get("reason"));
        assertEquals("投诉已提交", host.toast());
        assertTrue(host.current() instanceof ChatSetActivity);
    }

    @Test
    public void removeSomeoneFromTheBlacklist() throws Exception {
        logIn();
        host.click("ay_main_mine_tv");
        host.click("ft_mine_set_ll");
        host.click("ay_set_black_ll");
        assertTrue(host.current() instanceof BlacklistActivity);
        assertTrue(host.texts().contains("赵磊"));
        // The swipe reveals the row's remove action.
        host.swipe("赵磊");
        host.click("移除黑名单");
        Map<String, String> sent = host.server.last("friendship/setBlack").fields;
        assertEquals("10005", sent.get("friendId"));
        assertEquals("0", sent.get("status"));
        assertEquals("移除黑名单成功", host.toast());
        // The blacklist is fetched twice: once on opening and again after the removal.
        assertEquals(2, count("friendship/blackList"));
    }

    @Test
    public void groupSettingsMembersNoticeAndName() throws Exception {
        logIn();
        receiveTip("t100", "10003", "陈浩加入了群聊");
        host.click("ay_main_message_tv");
        host.click("陈浩加入了群聊");
        send("大家好");
        host.click("更多");
        assertTrue(host.current() instanceof GroupSetActivity);
        assertEquals("t100", host.server.last("teamInfo").fields.get("teamId"));
        // The member count reads as 2/8.
        assertEquals("2/8", host.text("ay_group_num_tv"));
        // Turning the switch on sends muteTeam with status 1.
        host.click("ay_group_notice_sb");
        assertEquals("1", host.server.last("muteTeam").fields.get("status"));

        // With 802 set on the IM team service the rename fails and shows the no-permission toast;
        // setting it back to 0 lets the next rename save and retitle the screen.
        NIMClient.getService(TeamService.class).updateFailCode = 802;
        host.click("ay_group_name_ll");
        host.type("dialog_name_et", "鼓山徒步群");
        host.click("dialog_confirm_btn");
        assertEquals("没有修改权限", host.toast());
        NIMClient.getService(TeamService.class).updateFailCode = 0;
        host.click("ay_group_name_ll");
        host.type("dialog_name_et", "鼓山徒步群");
        host.click("dialog_confirm_btn");
        assertEquals("保存成功", host.toast());
        assertEquals("鼓山徒步群", host.text("title_tv"));

        host.click("ay_group_record_ll");
        assertTrue(host.current() instanceof MessageHistoryActivity);
        assertTrue(host.texts().contains("大家好"));
    }

    @Test
    public void sendAndReceiveGiftsInChat() throws Exception {
        logIn();
        // A P2P custom message from 10002 whose type 100 attachment carries the gift's id, name,
        // price and count; the list shows it as [礼物] plus the name, and the chat as 收到 with its
        // count of 3.
        receive(MessageBuilder.createCustomMessage("10002", SessionTypeEnum.P2P, "礼物：玫瑰", new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return "{\"type\":100,\"data\":{\"gift_id\":\"1\",\"gift_type\":\"玫瑰\",\"gift_price\":\"1.0\",\"gift_num\":\"3\"}}";
            }
        }), "10002");
        host.click("ay_main_message_tv");
        host.click("[礼物]玫瑰");
        assertTrue(host.texts().contains("收到3个"));
        // The + button opens the chat's extra actions, where 礼物 leads to the gift screen.
        host.click("+");
        host.click("礼物");
        assertTrue(host.current() instanceof GiftActivity);
        host.click("ay_gift_send_tv");
        assertEquals("请选择礼物", host.toast());
        // The count starts where it cannot be lowered, so one add below brings it to 2.
        host.click("ay_gift_reduce_num");
        assertEquals("不能减少了", host.toast());
        host.click("跑车");
        host.click("ay_gift_add_num");
        host.click("ay_gift_send_tv");
        // Gift 2 with count 2 goes to receiver 10002, after which the screen returns to the chat
        // and shows 送出2个.
        Map<String, String> sent = host.server.last("gift/sendGift").fields;
        assertEquals("10002", sent.get("reId"));
        assertEquals("2", sent.get("giftId"));
        assertEquals("2", sent.get("number"));
        assertTrue(host.current() instanceof SessionActivity);
        assertTrue(host.texts().contains("送出2个"));
        assertTrue(host.texts().contains("跑车"));
        // The conversation list now shows the sent gift as its latest message.
        host.back();
        assertTrue(host.texts().contains("[礼物]跑车"));
    }
}
