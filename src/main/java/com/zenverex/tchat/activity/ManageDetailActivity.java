/*
 * Lets the leader of one published activity see its bill and end-vote, post a bill, hand over the
 * leader role, or end the activity. The order id is read once in init and then passed to every
 * presenter call. Data comes back through the View callbacks: getInfoSuc fills the bill and, only
 * if a bill exists, asks for the agree percentage, which arrives in getPerSuc. The button clicks
 * open SunburnActivity or a confirm dialog. A confirm calls the presenter, and its success
 * callback posts an EventBus event and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SunburnDetailBean;
import com.zenverex.tchat.dialog.HandleGameDialog;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.event.FinishOrEvent;
import com.zenverex.tchat.event.PlayOrderEvent;
import com.zenverex.tchat.event.SunburnEvent;
import com.zenverex.tchat.mvp.contract.ManageDetailContract;
import com.zenverex.tchat.mvp.presenter.ManageDetailPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The leader's screen for one published activity: the bill and the vote to end it, posting the
 * bill, handing over the leader role and ending the activity. The id comes from "ORDER_ID", which
 * SunburnActivity reads too.
 */
public class ManageDetailActivity extends MvpBaseActivity<ManageDetailPresenter> implements ManageDetailContract.View {
    private static String TAG = "manage";

    private RelativeLayout mDetailRl;//账单
    private CircleImageView mHeadIv;
    private TextView mUserName;
    private TextView mContentTv;//标题
    private TextView mDetailTv;//内容
    private TextView mTimeTv;//时间
    private TextView mAddressTv;//地点
    private ProgressBar mNumPb;
    private TextView mAgreeNum;//同意人数
    private TextView nSunburnTv;//晒单
    private TextView nDemiseTv;//转让局长
    private TextView nEndTv;//结束组局

    /**
     * Set once in init. Every presenter request and the SunburnEvent reload use this value, so
     * those requests go out with null if "ORDER_ID" was never stored.
     */
    private String orderId;

    @Override
    protected ManageDetailPresenter setPresenter() {
        return new ManageDetailPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_manage_detail;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("组局管理");

        orderId = kingData.getData("ORDER_ID");
        // The result comes back through getInfoSuc. The agree percentage is not asked for here,
        // because it is only fetched once a bill is known to exist.
        mPresenter.sunburnDetails(orderId, mContext);
    }

    // 晒单后重新加载账单
    @Subscribe
    public void onEventMainThread(SunburnEvent event) {
        // The same request as in init, so getInfoSuc runs again. That swaps the 晒单 button for the
        // filled bill and fetches the percentage anew.
        mPresenter.sunburnDetails(orderId, mContext);
    }

    @Override
    public void getInfoSuc(SunburnDetailBean detailBean) {
        // A bean without a title means no bill has been posted yet, so the bill is hidden and
        // posting one is offered instead.
        if (detailBean != null && detailBean.getTitle() != null) {
            mDetailRl.setVisibility(View.VISIBLE);
            nSunburnTv.setVisibility(View.GONE);
            mUserName.setText(detailBean.getNickName());
            glide(detailBean.getIcon(), mHeadIv);
            mContentTv.setText(detailBean.getTitle());
            // Details and total share one line, with four spaces between them. For example,
            // details "吃饭" and total 120 show as "吃饭    总计花费120元。".
            mDetailTv.setText(detailBean.getDetails() + "    总计花费" + detailBean.getRealTotalMoney() + "元。");
            // Both ends are timestamps that DateUtil.stampToDates formats, joined with "--" to
            // show the activity's span.
            mTimeTv.setText(DateUtil.stampToDates(detailBean.getStartTime()) + "--" + DateUtil.stampToDates(detailBean.getEndTime()));
            mAddressTv.setText(detailBean.getArea());
            // Asked for only here, after a titled bill arrives. With no bill, the agree text and
            // bar keep their layout defaults.
            mPresenter.getAgreePer(orderId, mContext);
        } else {
            mDetailRl.setVisibility(View.GONE);
            nSunburnTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPerSuc(Integer percent) {
        // The same number is the label and the bar's progress. For example, 40 shows "同意40%" and
        // moves the bar to 40.
        mAgreeNum.setText("同意" + percent + "%");
        mNumPb.setProgress(percent);
    }

    @Override
    public void endSuc(BaseBean bean) {
        // Posted before this screen closes, so screens subscribed to FinishOrEvent can react to
        // the ended activity.
        EventBus.getDefault().post(new FinishOrEvent());
        animFinish();
    }

    // The leader role is given up, so the activity leaves the published list and joins the joined
    // one; both lists reload on PlayOrderEvent.
    @Override
    public void demiseSuc(BaseBean bean) {
        EventBus.getDefault().post(new PlayOrderEvent());
        animFinish();
    }

    @Override
    public void sucToast(String msg) {
        ToastSystemInfo(msg);
    }

    @Override
    protected void onClickSet(int id) {
        // Only the three action ids are handled. Clicks on other bound views fall through and do
        // nothing.
        switch (id) {
            case R.id.ay_manage_sunburn_tv:
                // SunburnActivity reads the same "ORDER_ID" entry, so no extra is passed.
                startAnimActivity(SunburnActivity.class);
                break;
            case R.id.ay_manage_demise_tv:
                demiseDialog();
                break;
            case R.id.ay_manage_end_tv:
                endDialog();
                break;
        }
    }

    private void demiseDialog() {
        HandleGameDialog.newInstance("转让局长", "确定转让局长？转让后其他成员可申请成为局长。")
                .setOnCheckClick(new HandleGameDialog.OnCheckClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        // The result comes through demiseSuc, or through sucToast for a message.
                        // The dialog is dismissed right away and does not wait for the server.
                        mPresenter.demiseLeader(orderId, mContext);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    private void endDialog() {
        InquiryDialog.newInstance("确定结束组局？", null, null)
                .setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        // The result comes through endSuc. Cancelling dismisses the dialog without
                        // any request.
                        mPresenter.endActivity(orderId, mContext);
                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }
}
