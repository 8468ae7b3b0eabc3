/*
 * Complaint form about another user. init takes the user's id, avatar URL, sex and nickname from
 * the shared kingData store and shows the avatar, the name with a sex icon, and the id. The OK tap
 * sends the id and the typed reason through the presenter. comSuc just closes the screen, while
 * sucToast shows whatever text the presenter passes.
 */
package com.zenverex.tchat.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.contract.UserComplaintContract;
import com.zenverex.tchat.mvp.presenter.UserComplaintPresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserComplaintActivity extends MvpBaseActivity<UserComplaintPresenter>
        implements UserComplaintContract.View {

    private static String TAG = "user";
    private CircleImageView mHeadIv;
    private TextView mNameTv, mIdTv;
    private EditText mReasonEt;
    private TextView nOkTv;

    private String userId, headUrl, name, sex;

    @Override
    protected UserComplaintPresenter setPresenter() {
        return new UserComplaintPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_user_complaint;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("投诉");
        userId = kingData.getData("USER_ID");
        headUrl = kingData.getData("HEAD_URL");
        sex = kingData.getData("SEX");
        name = kingData.getData("NICK_NAME");

        glide(headUrl, mHeadIv);
        mNameTv.setText(name);
        // The id is shown with an "ID:" prefix, so user 123 appears as ID:123.
        mIdTv.setText("ID:" + userId);
        SexUtils.setRightSexImg(mNameTv, sex);
    }

    @Override
    protected void onClickSet(int id) {
        if (id == R.id.ay_user_ok_tv) {
            // An empty reason only shows a prompt; no request is made.
            if (getReason().isEmpty()) {
                ToastSystemInfo("请输入投诉理由");
            } else {
                // The reason is read from the field again, so it is the same text just checked.
                mPresenter.complaint(userId, getReason(), mContext);
            }
        }
    }

    @Override
    public String getReason() {
        return KingText(mReasonEt);
    }

    @Override
    public void comSuc(BaseBean bean) {
        animFinish();
    }

    @Override
    public void sucToast(String content) {
        ToastSystemInfo(content);
    }
}
