/*
 * Shows the kept messages of one IM session in a list. start() packs the account and session type
 * into the intent. init reads them back, gets the whole list from the NIM MsgService in one
 * synchronous call, hands it to a multi-item adapter, and shows the empty text when the list has
 * nothing in it.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

import java.util.List;

/**
 * 聊天记录: the kept messages of one P2P or team session, oldest first, shown as in the chat.
 */
public class MessageHistoryActivity extends BaseActivity {
    private static String TAG = "history";

    private RecyclerView mListRv;
    private TextView mEmptyTv;

    /**
     * The extra keys "account" and "type" must match the ones init reads.
     */
    public static void start(Context context, String account, SessionTypeEnum sessionType) {
        Intent intent = new Intent();
        intent.setClass(context, MessageHistoryActivity.class);
        intent.putExtra("account", account);
        // SessionTypeEnum is an enum, so it travels as a Serializable and is cast back in init.
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_message_history;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("聊天记录");

        String account = getIntent().getStringExtra("account");
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        // The call returns the list directly, so the query finishes before the adapter is set.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListBlock(account, sessionType);

        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(new BaseMultiItemFetchLoadAdapter(messages));
        // The empty label shows only when the query returned no messages. The list view stays in
        // place either way.
        mEmptyTv.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
