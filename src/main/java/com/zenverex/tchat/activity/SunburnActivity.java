/*
 * Share form for one order. init reads ORDER_ID from the shared kingData store and asks the
 * presenter for the event detail, which getInfoSuc puts into the title, start date and area views.
 * The submit tap validates the two inputs and sends order id, detail and money; applySuc then
 * posts a SunburnEvent on the default EventBus and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.event.SunburnEvent;
import com.zenverex.tchat.mvp.contract.SunburnContract;
import com.zenverex.tchat.mvp.presenter.SunburnPresenter;

import org.greenrobot.eventbus.EventBus;

public class SunburnActivity extends MvpBaseActivity<SunburnPresenter>
        implements SunburnContract.View {

    private static String TAG = "sunburn";
    private TextView mTitleTv, mDateTv, mAddressTv;
    private EditText mDetailEt, mMoneyEt;
    private TextView nUpdateTv;

    private String orderId;
    private GameDetailBean detailBean;

    @Override
    protected SunburnPresenter setPresenter() {
        return new SunburnPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_sunburn;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("晒单");
        orderId = kingData.getData("ORDER_ID");

        mPresenter.getOrganizeDetail(orderId, mContext);
    }

    @Override
    public void getInfoSuc(GameDetailBean bean) {
        detailBean = bean;
        mTitleTv.setText(detailBean.getTitle());
        mDateTv.setText(DateUtil.stampToDates(detailBean.getStartTime()));
        mAddressTv.setText(detailBean.getArea());
    }

    @Override
    public void applySuc(BaseBean bean) {
        ToastSystemInfo("晒单成功");
        // Subscribers to SunburnEvent are told of the new share before this screen finishes.
        EventBus.getDefault().post(new SunburnEvent());
        animFinish();
    }

    @Override
    public String getDetail() {
        return KingText(mDetailEt);
    }

    @Override
    public String getMoney() {
        return KingText(mMoneyEt);
    }

    @Override
    protected void onClickSet(int id) {
        if (id == R.id.ay_sunburn_update_tv) {
            // Detail is checked before money, so with both empty only the detail prompt shows and
            // no request is sent.
            if (!isInputError()) {
                // orderId is the value read in init, so a submit goes with the same order whose
                // detail was loaded.
                mPresenter.sunburn(orderId, getDetail(), getMoney(), mContext);
            }
        }
    }

    private boolean isInputError() {
        if (getDetail().isEmpty()) {
            ToastSystemInfo("请输入活动详情");
            return true;
        }
        if (getMoney().isEmpty()) {
            ToastSystemInfo("请输入活动总金额");
            return true;
        }
        return false;
    }
}
