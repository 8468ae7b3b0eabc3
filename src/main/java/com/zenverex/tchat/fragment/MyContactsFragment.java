/*
 * Embeds the NIM UIKit recent-contacts list as a child fragment and fills in its callback. Unread
 * counts are passed to ReminderManager, taps open a one-to-one or team chat, and gift attachments
 * and tip messages get their own preview text.
 */
package com.zenverex.tchat.fragment;

import android.support.v4.app.FragmentTransaction;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseFragment;
import com.zenverex.tchat.chat.ReminderManager;
import com.zenverex.tchat.session.GiftAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyContactsFragment extends BaseFragment {
    @Override
    protected void init() {
        super.init();
        RecentContactsFragment recentContactsFragment = new RecentContactsFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replaces whatever is in the container, so re-running init puts in a new list instead of
        // stacking two.
        transaction.replace(R.id.ft_my_fragment_fl, recentContactsFragment);
        // The commit is allowed even after state is saved; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int count) {
                // Passes the total unread count to the ReminderManager singleton.
                ReminderManager.getInstance().updateSessionUnreadNum(count);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one and team sessions open a chat. Any other session type is
                // ignored.
                switch (recent.getSessionType()){
                    case P2P:
                        NimUIKit.startP2PSession(mContext,recent.getContactId());
                        break;
                    case Team:
                        NimUIKit.startTeamSession(mContext, recent.getContactId());
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // Gift messages preview as a fixed label followed by the gift type. For any other
                // attachment, null is returned.
                if (attachment instanceof GiftAttachment){
                    return "[礼物]"+((GiftAttachment) attachment).getGiftType();
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // This is the blocking lookup by uuid, so it runs on the calling thread. It asks
                // for only the contact's latest message id.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class)
                        .queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    // the tip text is carried in the remote extension under "content"
                    if (content!=null&& !content.isEmpty()){
                        // The stored value must be a String for this cast to succeed.
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.ft_my_contacts;
    }
}
