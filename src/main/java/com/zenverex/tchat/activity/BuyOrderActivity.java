/*
 * Shows one sale listing and lets the user book part of its time window. init reads ORDER_ID and
 * asks the presenter for the account balance and the listing detail. getDetailSuc and
 * getBalanceSuc fill the view and the price, time and balance fields, and setMoneyShow derives the
 * total from them. The picker callbacks in chooseTime narrow the temp timestamps inside the
 * listing's window, and the TextWatcher keeps the man and woman counts. The order button validates
 * input and compares the balance to the total, then either confirms and calls applySaleTime or
 * offers RechargeActivity.
 */
package com.zenverex.tchat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SaleDetailBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.event.OrderSucEvent;
import com.zenverex.tchat.mvp.contract.BuyOrderContract;
import com.zenverex.tchat.mvp.presenter.BuyOrderPresenter;
import com.zenverex.tchat.utils.DoubleUtils;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;
import com.zenverex.tchat.utils.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class BuyOrderActivity extends MvpBaseActivity<BuyOrderPresenter> implements BuyOrderContract.View, TextWatcher {

    private static String TAG = "buy";

    private CircleImageView mHeadIv;
    private TextView mNameTv, mAgeTv, mPriceTv, mProjectTv, mDrinkTv, mTimeTv, mTotalMoney, mAlreadyPerson;
    private EditText mAddressEt, mManNum, mWomanNum, mRemarkEt;
    private TextView nOrderTv, nStartTime, nEndTime;

    /**
     * Hourly price per person, taken from the listing detail and shown as "元/小时/人".
     */
    private double salePrice;//师父单价
    private double myBalance;//我的余额
    /**
     * Bounds of the listing itself; every picked time is checked against these.
     */
    private long startTimeStamp, endTimeStamp;//师父的开始结束时间
    /**
     * Bounds the user chose; 0 means not chosen, and setMoneyShow prices the span between them.
     */
    private long tempStartTimeStamp, tempEndTimeStamp;//用户选择的开始结束时间
    private String orderId;
    private String startTime, endTime;//用户选择的开始结束时间
    private UserBean saleUserInfo;
    private SaleDetailBean detailBean;
    private LinearLayout nPersonalLl;
    /**
     * house holds hours, so totalMoney can be priced per hour.
     */
    private double house, totalMoney;
  /**
   * The already counts come from the listing; man and woman come from the two count fields via
   * afterTextChanged and stay 0 while a field is empty.
   */
  private int alreadyMan,alreadyWoman,man,woman;


    @Override
    protected void init() {
        super.init();
        orderId = kingData.getData("ORDER_ID");
        initTitle("下单");
        // The balance and detail requests are issued together, so their answers may arrive in
        // either order.
        mPresenter.getAccount(TokenUtil.getUserId(), mContext);
        mPresenter.saleTimeDetail(orderId, mContext);
        // Both count fields share this watcher, so an edit to either one recomputes both counts.
        mManNum.addTextChangedListener(this);
        mWomanNum.addTextChangedListener(this);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_buy_order;
    }

    @Override
    protected BuyOrderPresenter setPresenter() {
        return new BuyOrderPresenter();
    }

    @Override
    public String getAddress() {
        return KingText(mAddressEt);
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
    public void getDetailSuc(SaleDetailBean detailBean) {
        // The bean's user is read without a null check, so the detail must carry a user.
        this.detailBean = detailBean;
        saleUserInfo = this.detailBean.getUser();
        salePrice = this.detailBean.getPrice();
        glide(saleUserInfo.getIcon(), mHeadIv);
        mNameTv.setText(saleUserInfo.getNickName());
        mAgeTv.setText(saleUserInfo.getAge());
        SexUtils.setSexImg(mAgeTv, saleUserInfo.getSex());
        mPriceTv.setText(salePrice + "元/小时/人");
        mProjectTv.setText(ProjectUtils.projectsForSet(this.detailBean.getProjects()));
        alreadyMan=this.detailBean.getAlreadyMan();
        alreadyWoman=this.detailBean.getAlreadyWoman();
        mAlreadyPerson.setText(alreadyMan+"男"+alreadyWoman+"女");
        mDrinkTv.setText(this.detailBean.getDrinkDescription());
        startTimeStamp = this.detailBean.getStartTime();
        endTimeStamp = this.detailBean.getEndTime();
        // The chosen range starts as the whole listing window, so the first total covers all of
        // it.
        tempStartTimeStamp = startTimeStamp;
        tempEndTimeStamp = endTimeStamp;

        startTime = DateUtil.stampToDates(startTimeStamp);
        endTime = DateUtil.stampToDates(endTimeStamp);
        nStartTime.setText(startTime);
        nEndTime.setText(endTime);
        mTimeTv.setText(startTime + "-->" + endTime);

        // The total is priced as soon as the detail arrives, before the user touches the pickers.
        setMoneyShow();
    }

    private void setMoneyShow(){
        // Millisecond span divided by 3,600,000 ms per hour; for example 9:00 to 11:30 is
        // 9,000,000 ms, giving 2.5 hours.
        long duringTime = tempEndTimeStamp - tempStartTimeStamp;
        house = duringTime / 3.6E06;
        // The hours go through DoubleUtils.checkTwo before pricing, and the total does again
        // before display.
        house = DoubleUtils.checkTwo(house);
        //===========计算价格===========
        totalMoney = (alreadyMan+alreadyWoman)*salePrice*house;
        mTotalMoney.setText(DoubleUtils.checkTwo(totalMoney) + "元");
        LogCat.e("=======================" + duringTime + "===========" + house + "===========" + DoubleUtils.checkTwo(house));

    }

    @Override
    public void applyOrderSuc(BaseBean bean) {
        ToastSystemInfo("申请成功");
        // Posting OrderSucEvent lets any subscriber react to the new order before this screen
        // closes.
        EventBus.getDefault().post(new OrderSucEvent());
        animFinish();
    }

    @Override
    public void getBalanceSuc(AccountBean bean) {
        // Until this answer arrives myBalance stays 0, so an order tapped earlier with a positive
        // total gets the recharge dialog.
        myBalance = bean.getSavingsMoney();
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_buy_order_tv:
                //下单
                if (!isInputError()) {
                    // Both counts at zero or below, including both fields empty, stop the order
                    // here.
                    if(man <=0 && woman<=0){
                        ToastSystemInfo("请输入人数");
                        return;
                    }
                    // This compares against totalMoney as last computed by setMoneyShow.
                    if (myBalance >= totalMoney) {
                        showDialog();
                    } else {
                        showNoMoneyDialog();
                    }
                }
                break;
            case R.id.ay_buy_start_time:
                //开始时间
                chooseTime(1);
                break;
            case R.id.ay_buy_end_time:
                //结束时间
                if(startTime==null || startTime.isEmpty()){
                    ToastSystemInfo("请先选择开始时间");
                    return;
                }
                chooseTime(2);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (getManNum().isEmpty()) {
            man =0;
        } else {
            // Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
            man = Integer.valueOf(getManNum());
        }
        if (getWomanNum().isEmpty()) {
            woman = 0;
        } else {
            woman = Integer.valueOf(getWomanNum());
        }
    }

    //检查输入错误
    private boolean isInputError() {
        // Checks run in order and only the first missing item is shown.
        if (startTime == null || startTime.isEmpty()) {
            ToastSystemInfo("请选择活动开始时间");
            return true;
        }
        if (endTime == null || endTime.isEmpty()) {
            ToastSystemInfo("请选择活动结束时间");
            return true;
        }
        if (getAddress().isEmpty()) {
            ToastSystemInfo("请输入活动地点");
            return true;
        }
        return false;
    }

    public void chooseTime(final int type) {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        // Time.month is zero-based, hence the 1 + mouth passed to the picker below.
        int mouth = t.month;
        int day = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        LogCat.e("====year===" + year + "====mouth====" + mouth + "====day====" + day
                + "====hour====" + hour + "====minute====" + minute);
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);

        // Days before today in the current month are excluded; the year bound is fixed at 2019.
        picker.setDateRangeStart(2019, 1 + mouth, day);
        picker.setDateRangeEnd(2050, 11, 11);
        // The picker opens on the current moment.
        picker.setSelectedItem(year, 1 + mouth, day, hour, minute);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Rebuilds the picked parts as "year-month-day hour:minute" so
                // DateUtil.getDateToLong can turn them into a timestamp.
                String nTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                long nTimeLong = DateUtil.getDateToLong(nTime);
                //时间戳选择的时间戳要在订单时间内
                LogCat.e("==========时间是===========" + nTime + "==========时间戳是===========" + nTimeLong);
                if (type == 1) {
                    // A start must fall in [listing start, listing end); the listing end itself is
                    // refused because nothing would remain after it.
                    if (nTimeLong >= startTimeStamp && nTimeLong < endTimeStamp) {
                        startTime = nTime;
                        nStartTime.setText(startTime);
                        tempStartTimeStamp = nTimeLong;
                        //修改开始后，默认结束时间重置
                        endTime = "";
                        tempEndTimeStamp = 0;
                        nEndTime.setText("结束时间");
                        mTotalMoney.setText("0元");
                    } else {
                        ToastSystemInfo("开始时间不在订单时间内");
                        startTime = "";
                        tempStartTimeStamp = 0;
                        nStartTime.setText("开始时间");
                        mTotalMoney.setText("0元");
                    }
                } else {
                    // An end equal to the listing end is accepted; only later times are refused.
                    if (nTimeLong > endTimeStamp) {
                        ToastSystemInfo("结束时间不在订单时间内");
                        endTime = "";
                        tempEndTimeStamp = 0;
                        nEndTime.setText("结束时间");
                        mTotalMoney.setText("0元");
                    } else if (nTimeLong <= tempStartTimeStamp) {
                        ToastSystemInfo("结束时间必须大于开始时间");
                        endTime = "";
                        tempEndTimeStamp = 0;
                        nEndTime.setText("结束时间");
                        mTotalMoney.setText("0元");
                    } else {
                        endTime = nTime;
                        nEndTime.setText(endTime);
                        tempEndTimeStamp = nTimeLong;
                        // Only a valid end recomputes the total; every rejection path just shows
                        // 0元.
                        setMoneyShow();
                    }
                }
            }
        });
        picker.show();
    }

    //余额足够显示dialog
    public void showDialog() {
        // The message shows totalMoney as it is, without the checkTwo step used for the on-screen
        // total.
        NormalDialog.newInstance("提示", "该订单金额为" + totalMoney + "元，确认支付？", null, null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View v, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v, BaseNiceDialog dialog) {
                        // Counts are sent as the raw field text and times as the displayed
                        // strings, either from stampToDates or in the picker's format.
                        mPresenter.applySaleTime(TokenUtil.getUserId(), orderId, getManNum(), getWomanNum()
                                , startTime, endTime, getRemark(), getAddress(), mContext);
                        dialog.dismiss();
                    }
                })
                .setMargin(20)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    //余额不足显示dialog
    public void showNoMoneyDialog() {
        NormalDialog.newInstance("提示", "余额不足，请立即充值", null, null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View v, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v, BaseNiceDialog dialog) {
                        //去充值界面
                        startAnimActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                })
                .setMargin(20)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
}
