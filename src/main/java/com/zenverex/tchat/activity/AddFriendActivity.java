/*
 * Friend-request screen. init reads the target user's id, avatar URL, age, sex, address and
 * nickname from kingData and shows them. The send button passes that id, with the reason and
 * remark fields, to AddFriendPresenter.addFriends. addSuc shows a toast and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.contract.AddFriendContract;
import com.zenverex.tchat.mvp.presenter.AddFriendPresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFriendActivity extends MvpBaseActivity<AddFriendPresenter> implements AddFriendContract.View {
    private static String TAG = "add";
    private TextView nSendTv, mNameTv, mAgeTv, mAddressTv;
    private EditText mReasonEt, mRemarkEt;
    private CircleImageView mHeadIv;
    private String userId, headUrl, age, sex, address, name;


    @Override
    protected void init() {
        super.init();
        initTitle("添加好友");
        userId = kingData.getData("USER_ID");
        headUrl = kingData.getData("HEAD_URL");
        age = kingData.getData("AGE");
        sex = kingData.getData("SEX");
        address = kingData.getData("ADDRESS");
        name = kingData.getData("NICK_NAME");
        glide(headUrl, mHeadIv);
        mNameTv.setText(name);
        mAgeTv.setText(age);
        // SexUtils is given the age view, so the sex marker appears on the same view that shows
        // the age text.
        SexUtils.setSexImg(mAgeTv, sex);
        mAddressTv.setText(address);

    }

    @Override
    protected AddFriendPresenter setPresenter() {
        return new AddFriendPresenter();
    }

    @Override
    public void addSuc(BaseBean baseBean) {
        ToastSystemInfo("发送请求成功");
        animFinish();
    }

    /**
     * getReason and getRemark belong to AddFriendContract.View and return the current field text.
     * onClickSet passes their values straight into addFriends.
     */
    @Override
    public String getReason() {
        return KingText(mReasonEt);
    }

    @Override
    public String getRemark() {
        return KingText(mRemarkEt);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_add_send_tv:
                mPresenter.addFriends(userId, getReason(), getRemark(), mContext);
                break;

        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_add_friend;
    }
}
