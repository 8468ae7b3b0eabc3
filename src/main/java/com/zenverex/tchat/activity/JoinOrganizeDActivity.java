/*
 * Shows the details of one gathering order and lets the user vote on ending it. init reads the
 * order id and asks the presenter for the details. getInfoSuc fills the detail views and then
 * requests the agreement percentage, which getPerSuc shows as both a label and a progress bar. A
 * vote tap opens a confirm dialog, and confirming sends a "yes" or "no" status update. updateSuc
 * then requests the percentage again. Every presenter call uses the same orderId field.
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
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.mvp.contract.JoinOrganizeDContract;
import com.zenverex.tchat.mvp.presenter.JoinOrganizeDPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinOrganizeDActivity extends MvpBaseActivity<JoinOrganizeDPresenter> implements JoinOrganizeDContract.View {
    private static String TAG = "join";

    @Override
    protected JoinOrganizeDPresenter setPresenter() {
        return new JoinOrganizeDPresenter();
    }

    private RelativeLayout mDetailRl;//详情
    private CircleImageView mHeadIv;
    private TextView mUserName;
    private TextView mContentTv;//标题
    private TextView mDetailTv;//内容
    private TextView mTimeTv;//时间
    private TextView mAddressTv;//地点
    private ProgressBar mNumPb;
    private TextView mAgreeNum;//同意人数
    private TextView nAgreeTv;
    private TextView nDisagreeTv;

    private String orderId;
    private SunburnDetailBean detailBean;
    @Override
    protected void init() {
        super.init();
        initTitle("组局管理");

        // orderId is read once here and reused by every later presenter call (details, percentage,
        // status update), so it has to be set before sunburnDetails is issued.
        orderId = kingData.getData("ORDER_ID");
        mPresenter.sunburnDetails(orderId,mContext);
    }



    @Override
    public void getInfoSuc(SunburnDetailBean dBean) {
        detailBean = dBean;
        // A bean with no title is treated the same as no bean: the detail block is hidden and a
        // "no data" toast is shown. The agreement percentage is then never requested.
        if(detailBean!=null && detailBean.getTitle()!= null){
            mDetailRl.setVisibility(View.VISIBLE);
            mUserName.setText(detailBean.getNickName());
            glide(detailBean.getIcon(),mHeadIv);
            mContentTv.setText(detailBean.getTitle());
            // Appends the total cost after the detail text, e.g. details "BBQ" with a total of 120
            // gives "BBQ    总计花费120元。".
            mDetailTv.setText(detailBean.getDetails()+"    总计花费"+detailBean.getRealTotalMoney()+"元。");
            // Both start and end stamps go through DateUtil.stampToDates and are joined with "--"
            // into one range string.
            mTimeTv.setText(DateUtil.stampToDates(detailBean.getStartTime())+"--"+DateUtil.stampToDates(detailBean.getEndTime()));
            mAddressTv.setText(detailBean.getArea());
            // The percentage is requested only after details load successfully, so getPerSuc
            // always follows a getInfoSuc that had a title.
            mPresenter.getAgreePer(orderId,mContext);
        }else{
            mDetailRl.setVisibility(View.GONE);
            ToastSystemInfo("暂无数据");
        }
    }

    @Override
    public void getPerSuc(Integer percent) {
        // The same integer drives the label and the bar, e.g. 40 gives "同意40%" and a bar at 40.
        // The bar reads as a percentage only if its max is 100.
        mAgreeNum.setText("同意"+percent+"%");
        mNumPb.setProgress(percent);
    }

    //订单状态修改成功
    @Override
    public void updateSuc(BaseBean baseBean) {
        // After a vote is saved, only the percentage is refreshed so the bar includes it; the
        // details are not reloaded.
        mPresenter.getAgreePer(orderId,mContext);
    }

    @Override
    protected void onClickSet(int resId) {
        switch (resId){
            case R.id.ay_join_agree_tv:
                // Type 1 marks agreement and type 2 disagreement; chooseDialog turns these into
                // the "yes"/"no" status values.
                chooseDialog("确定同意结束组局？",1);
                break;
            case R.id.ay_join_disagree_tv:
                chooseDialog("确定不同意结束组局？",2);
                break;
        }
    }

    /**
     * Shows a confirm dialog and sends nothing on cancel. On confirm, type 1 sends "yes" and any
     * other type sends "no", then the dialog closes. type is final so the anonymous listener can
     * capture it.
     */
    private void chooseDialog(String content, final int type){
        InquiryDialog.newInstance(content,null,null)
                .setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        if(type != 1){
                            mPresenter.updateOrderStatus(orderId,"no",mContext);
                        }else{
                            mPresenter.updateOrderStatus(orderId,"yes",mContext);
                        }

                        dialog.dismiss();
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }



    @Override
    protected int loadLayout() {
        return R.layout.activity_join_organize_d;
    }
}
