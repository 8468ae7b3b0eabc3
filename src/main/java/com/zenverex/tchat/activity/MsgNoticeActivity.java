package com.zenverex.tchat.activity;

import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

/**
 * 消息提示: whether new IM messages raise a notification. The choice is kept under "IS_NOTICE"
 * ("1" on, "0" off); notices are on until the user turns them off.
 */
public class MsgNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Whether new IM messages raise a notification, kept under "IS_NOTICE".
     */
    private static String TAG = "msg";
    private SwitchButton mNoticeSb;

    @Override
    protected int loadLayout() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("消息提示");
        // A missing value counts as on, because only "0" turns the switch off. The state is set
        // before the listener is attached, so loading it does not write it back.
        mNoticeSb.setChecked(!"0".equals(kingData.getData("IS_NOTICE")));
        mNoticeSb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        kingData.putData("IS_NOTICE", isChecked ? "1" : "0");
        // The stored flag and the IM SDK setting change together on every toggle.
        NIMClient.toggleNotification(isChecked);
    }
}
