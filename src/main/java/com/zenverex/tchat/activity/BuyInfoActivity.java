/*
 * Lets a user apply to join a time-selling order by entering how many men and women they bring.
 * init reads ORDER_ID from kingData, asks the presenter for the order and watches both count
 * fields. When the order arrives, its user and order details fill the views and its time span is
 * turned into hours. Each edit of either count recomputes the estimated total from the counts, the
 * price per hour per person and those hours. Applying needs at least one person; on success an
 * OrderSucEvent is posted and the screen closes.
 */
package com.zenverex.tchat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BuyTimeOrderBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.event.OrderSucEvent;
import com.zenverex.tchat.mvp.contract.BuyInfoContract;
import com.zenverex.tchat.mvp.presenter.BuyInfoPresenter;
import com.zenverex.tchat.utils.DoubleUtils;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;
import com.zenverex.tchat.utils.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

//拼时间申请
public class BuyInfoActivity extends MvpBaseActivity<BuyInfoPresenter> implements BuyInfoContract.View, TextWatcher {


    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private TextView mAgeTv;
    private TextView mTimeTv;

    private TextView mProjectTv;
    private TextView mAddressTv;
    private TextView mPriceTv;
    private TextView mPriceBottom;
    private TextView mTotalNum;
    private TextView mAlreadyPerson;
    private TextView mNeedNum;
    private TextView mDrinkTv;

    private EditText mManNum;
    private EditText mWomanNum;

    private EditText mRemarkEt;
    private TextView nApplyTv;
    private TextView mTotalMoney;//计算金额
    private LinearLayout nPersonalLl;

    /**
     * Price per hour per person, with house holding the order's span in hours. Both are set in
     * getInfoSuc and are 0 before that, so edits made earlier show a total of 0.
     */
    private double salePrice;//出售的价格
    private double house;//实际时间
    private static String TAG = "buy";
    private String orderId;
    private BuyTimeOrderBean orderBean;
    private UserBean userBean;
    private double totalMoney;//总金额
    /**
     * Counts parsed from the two fields on each edit.
     */
    private int man;//男生人数
    private int woman;//女生人数

    @Override
    protected void init() {
        super.init();
        initTitle("申请");

        this.orderId = kingData.getData("ORDER_ID");
        mPresenter.getBuyTimeOrder(orderId, mContext);

        //添加监听
        mManNum.addTextChangedListener(this);
        // One watcher serves both fields, and afterTextChanged re-reads both whichever one
        // changed.
        mWomanNum.addTextChangedListener(this);
    }

    @Override
    protected BuyInfoPresenter setPresenter() {
        return new BuyInfoPresenter();
    }

    @Override
    public void getInfoSuc(BuyTimeOrderBean orderBean) {
        this.orderBean = orderBean;
        userBean = this.orderBean.getUser();
        salePrice = this.orderBean.getPrice();


        glide(userBean.getIcon(), mHeadIv);
        mNameTv.setText(userBean.getNickName());
        mAgeTv.setText(userBean.getAge());
        SexUtils.setSexImg(mAgeTv, userBean.getSex());

        mTimeTv.setText(DateUtil.stampToDates(this.orderBean.getStartTime()) + "-->" + DateUtil.stampToDates(this.orderBean.getEndTime()));
        mProjectTv.setText(ProjectUtils.projectsForSet(this.orderBean.getProjects()));
        mAddressTv.setText(this.orderBean.getArea());

        mPriceTv.setText(salePrice + "元/小时/人");
        mPriceBottom.setText(salePrice + "元/小时/人");
        mTotalNum.setText(this.orderBean.getTotalPlayer() + "人");

        mAlreadyPerson.setText(this.orderBean.getAlreadyMan() + "男" + this.orderBean.getAlreadyWoman() + "女");
        mNeedNum.setText(this.orderBean.getStillMan() + "男" + this.orderBean.getStillWoman() + "女");
        mDrinkTv.setText(this.orderBean.getDrinkDescription());

        // Start and end are millisecond stamps, so for example 5,400,000 ms divided by 3,600,000
        // gives 1.5 hours.
        int time = (int) (this.orderBean.getEndTime() - this.orderBean.getStartTime());
        house = time / (1000 * 60 * 60.0);
        // The hours value passes through DoubleUtils.checkTwo before it is used in totals.
        house = DoubleUtils.checkTwo(house);

        LogCat.e("=======================" + time + "===========" + house + "===========" + DoubleUtils.checkTwo(house));
    }

    @Override
    public void applySuc(BaseBean baseBean) {
        ToastSystemInfo("申请成功");
        // Posted before closing, so subscribers to OrderSucEvent learn of the new application.
        EventBus.getDefault().post(new OrderSucEvent());
        animFinish();
    }

    @Override
    public String getManNum() {
        return KingText(mManNum);
    }

    @Override
    public String getWomanNum() {
        return KingText(mWomanNum);
    }

    @Override
    public String getRemark() {
        return KingText(mRemarkEt);
    }

    @Override
    protected void onClickSet(int v) {
        switch (v) {
            case R.id.ay_buy_apply_tv:
                // The check uses the parsed counts, but the raw field text is what gets sent.
                if (man > 0 || woman > 0) {
                    mPresenter.applyBuyTime(TokenUtil.getUserId(),
                            orderId,
                            getManNum(),
                            getWomanNum(),
                            getRemark(),
                            mContext);
                } else {
                    ToastSystemInfo("请输入人数");
                }


                break;
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_buy_info;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 0. Other text is parsed with Integer.valueOf, so it has to be a
        // plain integer.
        if (getManNum().isEmpty()) {
            man = 0;
        } else {
            man = Integer.valueOf(getManNum());
        }

        if (getWomanNum().isEmpty()) {
            woman = 0;
        } else {
            woman = Integer.valueOf(getWomanNum());
        }

        // For example, 2 men and 1 woman at 50 per hour per person over 1.5 hours gives 3 × 50 ×
        // 1.5 = 225.
        totalMoney = ((man + woman) * salePrice * house);

        mTotalMoney.setText(DoubleUtils.checkTwo(totalMoney) + "元");
    }
}
