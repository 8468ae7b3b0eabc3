/*
 * Settings screen for a one-to-one chat with the user whose id arrives in the "user_id" extra.
 * init shows that user's display name and asks ChatSetPresenter for the profile and the friendship
 * status. The replies fill in the avatar, age and sex, and show the delete button only for
 * friends. Row clicks open the profile, the alias dialog, the message history, the complaint
 * screen, or a confirmation dialog for blacklisting or removing the friend. Successful removal and
 * blacklisting post EventBus events so other screens can react. Alias changes go directly to the
 * NIM FriendService rather than through the presenter.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.dialog.FriendNameDialog;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.event.BlackSucEvent;
import com.zenverex.tchat.event.DelFriendEvent;
import com.zenverex.tchat.mvp.contract.ChatSetContract;
import com.zenverex.tchat.mvp.presenter.ChatSetPresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天设置
 */

public class ChatSetActivity extends MvpBaseActivity<ChatSetPresenter> implements ChatSetContract.View {

    private static String TAG = "chat";
    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private TextView mAgeTv;
    private LinearLayout nPersonalLl;
    private LinearLayout nNameLl;
    private LinearLayout nRecordLl;
    private LinearLayout nComplaintLl;
    private LinearLayout nBlackLl;
    private TextView nDelTv;

    /**
     * Starts this screen. The "user_id" key used here must match the key init reads back.
     */
    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, ChatSetActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private String userId;

    /**
     * Profile from the getInfo reply. It is null until that reply arrives.
     */
    private UserInfoBean infoBean;

    @Override
    protected int loadLayout() {
        return R.layout.activity_chat_set;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("聊天设置");

        userId = getIntent().getStringExtra("user_id");
        // The title comes from UserInfoHelper rather than from the profile request. editFriendName
        // reads the same source again after an alias change.
        mNameTv.setText(UserInfoHelper.getUserDisplayName(userId));

        mPresenter.getInfo(userId, mContext);
        // Both requests start together, and nothing orders their replies, which arrive separately
        // through getInfoSuc and isFriend.
        mPresenter.checkIsFriend(userId, mContext);
    }

    @Override
    protected ChatSetPresenter setPresenter() {
        return new ChatSetPresenter();
    }

    @Override
    public void getInfoSuc(UserInfoBean bean) {
        this.infoBean = bean;
        glide(this.infoBean.getIcon(), mHeadIv);
        // Age and sex share one TextView: the text is set to the age, and SexUtils then applies
        // the sex to that same view.
        mAgeTv.setText(this.infoBean.getAge());
        SexUtils.setSexImg(mAgeTv, this.infoBean.getSex());
    }

    @Override
    public void remarkSuc(BaseBean baseBean) {

    }

    @Override
    public void delSuc(BaseBean baseBean) {
        // Posts DelFriendEvent and closes this screen, so the friend-only options here are not
        // left showing.
        ToastSystemInfo("解除好友关系成功");
        EventBus.getDefault().post(new DelFriendEvent());
        animFinish();
    }

    @Override
    public void blackSuc(BaseBean baseBean) {
        ToastSystemInfo("加入黑名单成功");
        // Unlike delSuc, this leaves the screen open after blacklisting.
        EventBus.getDefault().post(new BlackSucEvent());
    }

    @Override
    public void isFriend(Boolean isFriend) {
        // Until this reply arrives, the delete button keeps whatever visibility the layout gives
        // it.
        nDelTv.setVisibility(isFriend ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_chat_personal_ll:
                kingData.putData("USER_ID", userId);
                startAnimActivity(UserInfoActivity.class);
                break;
            case R.id.ay_chat_name_ll:
                editDialog();
                break;
            case R.id.ay_chat_record_ll:
                MessageHistoryActivity.start(mContext, userId, SessionTypeEnum.P2P);
                break;
            case R.id.ay_chat_complaint_ll:
                // infoBean is filled only by getInfoSuc, so tapping complaint before the profile
                // loads does nothing.
                if (infoBean != null) {
                    kingData.putData("USER_ID", userId);
                    kingData.putData("NICK_NAME", infoBean.getNickName());
                    kingData.putData("HEAD_URL", infoBean.getIcon());
                    kingData.putData("SEX", infoBean.getSex());
                    startAnimActivity(UserComplaintActivity.class);
                }
                break;
            case R.id.ay_chat_black_ll:
                delDialog("确定加入黑名单？", 2);
                break;
            case R.id.ay_chat_del_tv:
                delDialog("确定解除好友关系？", 1);
                break;
        }
    }

    /**
     * type picks the action on confirm: 1 deletes the friend and 2 calls setBlack with "1". Any
     * other value only closes the dialog. Cancel just dismisses the dialog.
     */
    private void delDialog(String content, int type) {
        InquiryDialog.newInstance(content, null, null)
                .setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        switch (type) {
                            case 1:
                                mPresenter.deleteFriend(userId, mContext);
                                break;
                            case 2:
                                mPresenter.setBlack(userId, "1", mContext);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    private void editDialog() {
        // The name typed in the dialog is applied as the friend alias, and the dialog is then
        // dismissed.
        FriendNameDialog.newInstance()
                .setOnNormalClick(new FriendNameDialog.NameClick() {
                    @Override
                    public void onNameBack(View view, BaseNiceDialog dialog, String name) {
                        LogCat.e("=====projectName=====" + name);
                        editFriendName(name);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Writes the alias as the ALIAS field of this friend through the NIM FriendService. The result
     * arrives asynchronously in the callback below.
     */
    private void editFriendName(String alias) {
        // 更新备注名
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        map.put(FriendFieldEnum.ALIAS, alias);
        NIMClient.getService(FriendService.class).updateFriendFields(userId, map)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // On success the title is re-read from UserInfoHelper so that it shows the
                        // new alias. A timeout asks the user to retry. Any other result code shows
                        // nothing.
                        if (code == ResponseCode.RES_SUCCESS) {
                            ToastSystemInfo("设置成功");
                            mNameTv.setText(UserInfoHelper.getUserDisplayName(userId));
                        } else if (code == ResponseCode.RES_ETIMEOUT) {
                            ToastSystemInfo("设置失败，请重试");
                        }
                    }
                });
    }
}
