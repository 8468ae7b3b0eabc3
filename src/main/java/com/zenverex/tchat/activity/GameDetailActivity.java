/*
 * Shows one gathering's details and its group members, and lets the user apply to join it. init
 * reads the gathering id, group id and view mode from kingData, then asks the presenter for the
 * gathering detail and the member list. Those results come back through getDetailSuc and
 * getPersonSuc, which fill the text views and the member grid. The apply button and the
 * low-balance callback both go through showAskDialog. Type 1 sends the application with the
 * remark, and type 2 opens recharge. applySuc then toasts and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.GroupUserAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.bean.GroupPersonBean;
import com.zenverex.tchat.bean.PersonBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.dialog.AskDialog;
import com.zenverex.tchat.mvp.contract.GameDetailContract;
import com.zenverex.tchat.mvp.presenter.GameDetailPresenter;
import com.zenverex.tchat.utils.ProjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚会交友局详情
 */
public class GameDetailActivity extends MvpBaseActivity<GameDetailPresenter> implements GameDetailContract.View{
    private static String TAG = "game";
    private String seeType;
    private GroupUserAdapter userAdapter;
    private List<PersonBean> personBeans;
    private EditText mRemarkEt;
    private LinearLayout mBottomLl;
    private TextView nApplyTv;
    private TextView mTimeTv, mAddressTv, mProjectTv, mPriceTv, mNumTv, mRuleTv;
    private NoScrollGridView mUserGv;
    private GameDetailBean detailBean;
    private UserBean userBean;
    private String orderId;//局id
    private String teamId;//群id
    private TextView nChatMaster;
    private GroupPersonBean groupPersonBean;

    @Override
    protected int loadLayout() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("聚会交友");
        seeType = kingData.getData("SEE_TYPE");
        orderId = kingData.getData("ACTIVITY_ID");
        teamId = kingData.getData("TEAM_ID");
        // Only SEE_TYPE "1" hides the bottom bar and the remark box, which is the view-only mode;
        // any other value shows them so the user can apply.
        switch (seeType) {
            case "1":
                mBottomLl.setVisibility(View.GONE);
                mRemarkEt.setVisibility(View.GONE);
                break;
            default:
                mBottomLl.setVisibility(View.VISIBLE);
                mRemarkEt.setVisibility(View.VISIBLE);
                break;
        }
        // Both requests go out together, and each success callback fills only its own views, so
        // neither depends on the other having arrived first.
        mPresenter.getOrganizeDetail(orderId, mContext);
        mPresenter.getGroupPerson(teamId, mContext);
    }

    @Override
    protected GameDetailPresenter setPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public void getDetailSuc(GameDetailBean bean) {
        detailBean = bean;
        // userBean is set only here, so the chat-with-organiser click works only after the detail
        // has loaded. Before that, the click does nothing.
        userBean = detailBean.getUser();
        mTimeTv.setText(DateUtil.stampToDates(detailBean.getStartTime()));
        mAddressTv.setText(detailBean.getArea());
        mProjectTv.setText(ProjectUtils.projectsForSet(detailBean.getProjects()));
        // The price is shown per hour per person, so a price of 50 shows as "50元/小时/人".
        mPriceTv.setText(detailBean.getPrice() + "元/小时/人");
        mRuleTv.setText(detailBean.getRule().getRuleName());
    }

    @Override
    public void applySuc(BaseBean bean) {
        ToastSystemInfo("申请成功");
        animFinish();
    }

    @Override
    public void getPersonSuc(GroupPersonBean bean) {
      // The list is rebuilt on each call, with the owner first and marked as created, then the
      // members. For example, an owner plus 3 members with a maximum of 6 shows "4/6".
      personBeans = new ArrayList<>();
      groupPersonBean = bean;
      PersonBean master = groupPersonBean.getOwner();
      master.setCreated(true);
      personBeans.add(master);
      personBeans.addAll(groupPersonBean.getMembers());
      mNumTv.setText(personBeans.size() + "/" +groupPersonBean.getMaxusers());
      initList(personBeans);
    }

    @Override
    public void lowMoney() {
        showAskDialog(2, "余额不足，是否充值？");
    }

    @Override
    public String getRemark() {
        // The remark is read when the apply dialog is confirmed, so text typed before confirming
        // is what gets sent.
        return KingText(mRemarkEt);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_game_apply_tv:
                // Applying is not sent at once; it waits for the user to confirm in a type 1
                // dialog.
                showAskDialog(1, "是否申请参加局");
                break;
            case R.id.ay_game_chat_master:
                if (userBean != null) {
                    NimUIKit.startP2PSession(mContext,userBean.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter, and later calls push the new list into it. The click
     * listener is set again on each call, so it always reads the list passed in last.
     */
    private void initList(List<PersonBean> personBeans) {
        if(userAdapter == null) {
            userAdapter = new GroupUserAdapter(personBeans);
            mUserGv.setAdapter(userAdapter);
        }else {
            userAdapter.notifyChanged(personBeans);
        }
        //gridView点击
        mUserGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping your own entry does nothing. Tapping any other member stores their accid
                // under USER_ID and opens their profile.
                if (!TextUtils.equals(DemoCache.getAccount(), personBeans.get(position).getAccid())){
                    kingData.putData("USER_ID", personBeans.get(position).getAccid());
                    startAnimActivity(UserInfoActivity.class);
                }
            }
        });
    }

    /**
     * A type of 1 sends the application when confirmed. Any other type, which lowMoney sends as 2,
     * opens recharge instead. The dialog is dismissed after either action, and on cancel.
     */
    private void showAskDialog(final int type, String content) {
        AskDialog.newInstance(content).setOnCheckClick(new AskDialog.OnCheckClick() {
            @Override
            public void onCancel(View view, BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View view, BaseNiceDialog dialog) {
                if (type != 1) {
                    startAnimActivity(RechargeActivity.class);
                }else {
                    mPresenter.applyOrganize(orderId, getRemark(),mContext);
                }
                dialog.dismiss();
            }
        }).setMargin(30).setOutCancel(true).show(getSupportFragmentManager());
    }
}
