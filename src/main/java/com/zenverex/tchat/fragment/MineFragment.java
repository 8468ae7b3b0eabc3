/*
 * Shows the user's profile header and a menu of account screens. init asks the presenter for the
 * profile and for a count, and LoginEvent and EditUserEvent fetch the profile again. When the
 * profile arrives, infoSuccess shows the avatar and nickname and sends both to the NIM user
 * service, so the chat profile matches. numSuc shows or hides the count badge. onClickSet opens
 * screens by view id. The three profile and account entries first pass through isLoginOk, and the
 * screen opens only in its onFinish callback.
 */
package com.zenverex.tchat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.AboutUsActivity;
import com.zenverex.tchat.activity.AccountActivity;
import com.zenverex.tchat.activity.CodeActivity;
import com.zenverex.tchat.activity.FeedbackActivity;
import com.zenverex.tchat.activity.FriendCircleActivity;
import com.zenverex.tchat.activity.InfoActivity;
import com.zenverex.tchat.activity.PhoneActivity;
import com.zenverex.tchat.activity.SetActivity;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.base.OnLoginComplete;
import com.zenverex.tchat.bean.InfoBean;
import com.zenverex.tchat.event.EditUserEvent;
import com.zenverex.tchat.event.LoginEvent;
import com.zenverex.tchat.mvp.contract.MineContract;
import com.zenverex.tchat.mvp.presenter.MinePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends MvpBaseFragment<MinePresenter> implements MineContract.View {

    private LinearLayout nPersonalLl;
    private LinearLayout nDynamicLl;
    private LinearLayout nSetLl;
    private CircleImageView mHeadIv;
    private TextView mNameTv, mDynamicNum;
    private LinearLayout nAccountLl;
    private LinearLayout nCodeLl;
    private TextView nInfoTv;
    private LinearLayout nServerLl;
    private LinearLayout nBackLl;
    private LinearLayout nAboutLl;
    private static String TAG = "mine";

    @Override
    protected void init() {
        super.init();
        mPresenter.getMyInfo(mContext);
        mPresenter.getStateNum(mContext);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        LogCat.e("==========login success=========");
        mPresenter.getMyInfo(mContext);
    }

    @Subscribe
    public void onEventMainThread(EditUserEvent event) {
        LogCat.e("========修改个人信息后=======");
        mPresenter.getMyInfo(mContext);

    }

    @Override
    protected MinePresenter setPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void infoSuccess(InfoBean bean) {
        glide(bean.getIcon(), mHeadIv);
        mNameTv.setText(bean.getNickName());
        updateUserInfo(bean);
    }

    @Override
    public void numSuc(Integer num) {
        // Only a positive count shows the badge, for example 3 shows "3", while 0 hides it.
        if (num > 0) {
            mDynamicNum.setVisibility(View.VISIBLE);
            mDynamicNum.setText(String.valueOf(num));
        } else {
            mDynamicNum.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the nickname and avatar URL as the NIM user's name and avatar fields. The map is sized
     * for exactly these two entries. The callback does nothing, so the result of the update is not
     * checked.
     */
    private void updateUserInfo(InfoBean bean) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
        fields.put(UserInfoFieldEnum.Name, bean.getNickName());
        fields.put(UserInfoFieldEnum.AVATAR, bean.getIcon());
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int i, Void aVoid, Throwable throwable) {
            }
        });
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ft_mine_personal_ll:
                // Both the personal row and the info text open InfoActivity. They go through
                // isLoginOk, and the screen opens only when onFinish is called.
                isLoginOk(new OnLoginComplete() {
                    @Override
                    public void onFinish() {
                        startAnimActivity(InfoActivity.class);
                    }
                });
                break;
            case R.id.ft_mine_info_tv:
                isLoginOk(new OnLoginComplete() {
                    @Override
                    public void onFinish() {
                        startAnimActivity(InfoActivity.class);
                    }
                });
                break;
            case R.id.ft_mine_account_ll:
                isLoginOk(new OnLoginComplete() {
                    @Override
                    public void onFinish() {
                        startAnimActivity(AccountActivity.class);
                    }
                });
                break;
            // The remaining entries open their screens directly, without isLoginOk.
            case R.id.ft_mine_set_ll:
                startAnimActivity(SetActivity.class);
                break;
            case R.id.ft_mine_dynamic_ll:
                startAnimActivity(FriendCircleActivity.class);
                break;
            case R.id.ft_mine_code_ll:
                startAnimActivity(CodeActivity.class);
                break;
            case R.id.ft_mine_about_ll:
                startAnimActivity(PhoneActivity.class);
                break;
            case R.id.ft_mine_server_ll:
                startAnimActivity(AboutUsActivity.class);
                break;
            case R.id.ft_mine_back_ll:
                startAnimActivity(FeedbackActivity.class);
                break;
        }
    }
}
