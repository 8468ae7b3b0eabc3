/*
 * Collects the fields of a time-for-sale listing (start and end time, headcounts of men and women,
 * project labels, drink preference, district, address, fee and remark), checks them and passes
 * them to the presenter for release. On start it asks the presenter for activity settings,
 * districts and whether the profile is complete. The presenter answers through activitySetSuccess,
 * getDistrictSuc and checkInfoFail, which fill the label views, store the district list or prompt
 * the user to finish the profile. Dialog and picker choices are kept in fields that the release
 * click reads once isInputError has validated them and loaded the coordinates. On success a
 * ReleaseSucEvent is posted and the screen closes.
 */
package com.zenverex.tchat.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.xg.xroot.utils.CashierInputFilter;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.dialog.ChooseAreaDialog;
import com.zenverex.tchat.dialog.EditSomeDialog;
import com.zenverex.tchat.event.ReleaseSucEvent;
import com.zenverex.tchat.mvp.contract.SaleTimeContract;
import com.zenverex.tchat.mvp.presenter.SaleTimePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SaleTimeActivity extends MvpBaseActivity<SaleTimePresenter> implements SaleTimeContract.View {

    private static String TAG = "sale";

    private EditText mManNum,mWomanNum,mAddressEt,mMoneyEt,mRemarkEt;
    private TextView nStartTime,nEndTime,nReleaseTv,mChooseTv;
    private LabelsView mLabelLv,mDialogLv;
    private CheckBox nOneCb,nTwoCb,nThreeCb,nFourCb,nFiveCb;
    private LinearLayout nAreaLl;

    private List<SetItemBean> setItemBeans;
    private List<DistrictBean> districtBeans;
    private String chooseAddress,city;
    private String startTime,endTime;
    /**
     * Millisecond values from DateUtil.getDateToLong for the chosen start and end. chooseTime
     * compares them to keep at least one hour between the two, and both start at 0.
     */
    private double startTimeStamp,endTimeStamp;
    /**
     * Preset to the value of the first box. clearCheck empties it and the checked box's case sets
     * it again, so unchecking the current box leaves it empty.
     */
    private String drinkDescription = "随意";
    /**
     * otherPorjectId and projectName come from the dialog labels and districtId from the area
     * dialog. Longitude and latitude are filled only by isInputError.
     */
    private String longitude,latitude,otherPorjectId,projectName,districtId;
    /**
     * Both are views over setItemBeans, split by initLabel: the last five items go to the dialog
     * labels and the rest to the main labels.
     */
    private List<SetItemBean> normalItemBeans,dialogItemBeans;

    @Override
    protected SaleTimePresenter setPresenter() {
        return new SaleTimePresenter();
    }

    @Override
    protected void init() {
        super.init();

        initTitle("我有时间");

        // The city code scopes the district request below.
        city = TokenUtil.getCityCode();

        mPresenter.activitySet(mContext); //活动设置

        mPresenter.getDistrict(city,mContext);

        mPresenter.userInfoIsComplete(mContext);

        startLocation();

        InputFilter[] filters = {new CashierInputFilter()};
        mMoneyEt.setFilters(filters);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_sale_one_cb:

                // The five boxes act as one choice. clearCheck(n) leaves only box n checked, and
                // unchecking the current box clears all five.
                if (nOneCb.isChecked()) {
                    clearCheck(1);
                    drinkDescription = "随意";
                } else {
                    clearCheck(-1);
                }

                break;
            case R.id.ay_sale_two_cb:

                if (nTwoCb.isChecked()) {
                    clearCheck(2);
                    drinkDescription = "不喝";
                } else {
                    clearCheck(-1);
                }

                break;
            case R.id.ay_sale_three_cb:

                if (nThreeCb.isChecked()) {
                    clearCheck(3);
                    drinkDescription = "少量";
                } else {
                    clearCheck(-1);
                }

                break;
            case R.id.ay_sale_four_cb:

                if (nFourCb.isChecked()) {
                    clearCheck(4);
                    drinkDescription = "适量";
                } else {
                    clearCheck(-1);
                }

                break;
            case R.id.ay_sale_five_cb:

                if (nFiveCb.isChecked()) {
                    clearCheck(5);
                    drinkDescription = "畅饮";
                } else {
                    clearCheck(-1);
                }

                break;
            case R.id.ay_sale_area_ll: //选择区域

                // The list arrives asynchronously through getDistrictSuc. A tap before it arrives,
                // or an empty result, shows a toast instead of the dialog.
                if (districtBeans != null && districtBeans.size() > 0) {
                    chooseAreaDialog(districtBeans);
                } else {
                    ToastSystemInfo("区域数据错误");
                }

                break;
            case R.id.ay_sale_start_time: //选择开始时间

                chooseTime(1);

                break;
            case R.id.ay_sale_end_time: //选择结束时间

                // The end is measured against startTimeStamp, so it can only be picked once a
                // start exists.
                if (startTime != null && !startTime.isEmpty()) {
                    chooseTime(2);
                } else {
                    ToastSystemInfo("请先选择开始时间");
                }

                break;
            case R.id.ay_sale_release_tv: //提交信息

                // isInputError validates and also sets longitude and latitude. The arguments below
                // are evaluated only after it returns false, so they carry the new coordinates.
                // The address sent is the district text from the area dialog followed directly by
                // the typed detail.
                if (!isInputError()) {
                    mPresenter.releaseSaleTime(startTime, endTime, chooseAddress + getAddress(), getRemark(),
                            getMoney(), getManNum(), getWomanNum(), getProjectIds(),projectName,drinkDescription,longitude,latitude,districtId,mContext);
                }

                break;
        }
    }

    @Override
    public void activitySetSuccess(List<SetItemBean> beans) {
        this.setItemBeans = beans;

        initLabel(setItemBeans);
    }

    @Override
    public void getDistrictSuc(List<DistrictBean> beans) {
        this.districtBeans = beans;
    }

    @Override
    public void releaseSuccess() {
        ToastSystemInfo("添加成功");
        EventBus.getDefault().post(new ReleaseSucEvent());
        animFinish();
    }

    @Override
    public void checkInfoSuc() {

    }

    @Override
    public void checkInfoFail(int code, String message) {
        // Every failure code leads to the same prompt, whatever the message.
        showDialog();
    }

    public void showDialog() {
        // The dialog can't be closed by tapping outside. Confirm opens EditInfoActivity and cancel
        // only closes it.
        NormalDialog.newInstance("提示","完善个人信息才能下单!",null,null)
        .setOnNormalClick(new NormalDialog.NormalClick() {
            @Override
            public void onCancel(View view, BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View view, BaseNiceDialog dialog) {
                startAnimActivity(EditInfoActivity.class);
                dialog.dismiss();
            }
        }).setMargin(20).setOutCancel(false).show(getSupportFragmentManager());
    }

    private void initLabel(final List<SetItemBean> itemBeans) {

        // Needs at least five items, or subList throws. For example, eight items put indexes 0-2
        // on the main view and 3-7 on the dialog view.
        normalItemBeans = itemBeans.subList(0,itemBeans.size() - 5);
        dialogItemBeans = itemBeans.subList(itemBeans.size() - 5,itemBeans.size());

        mLabelLv.setLabels(normalItemBeans, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean data) {
                return data.getProjectName();
            }
        });

        mDialogLv.setLabels(dialogItemBeans, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean data) {
                return data.getProjectName();
            }
        });

        // Only one extra item is tracked. Selecting one stores its id and asks for a custom name
        // through editDialog, and deselecting clears both the id and the name.
        mDialogLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    otherPorjectId = dialogItemBeans.get(position).getProjectId();
                    editDialog(dialogItemBeans.get(position).getProjectName());
                } else {
                    otherPorjectId = null;
                    projectName = null;
                }
            }
        });
    }

    private void chooseAreaDialog(List<DistrictBean> districtBeans) {
        // The cast needs the list to be an ArrayList at runtime, or it throws ClassCastException.
        ChooseAreaDialog.newInstance((ArrayList<DistrictBean>) districtBeans).setOnAreaClick(new ChooseAreaDialog.OnAreaClick() {
            @Override
            public void onAreaBack(View view, BaseNiceDialog dialog,String address,String districtId) {
                chooseAddress = address;
                mChooseTv.setText(chooseAddress);
                SaleTimeActivity.this.districtId = districtId;
                LogCat.e("=============" + SaleTimeActivity.this.districtId);
            }
        }).setMargin(30).setOutCancel(false).show(getSupportFragmentManager());
    }

    private void editDialog(final String projectItemName) {
        EditSomeDialog.newInstance(0).setOnNormalClick(new EditSomeDialog.NameClick() {
            @Override
            public void onNameBack(View view, BaseNiceDialog dialog,String customName) {
                // The label name and the typed text are joined by a comma, for example "Other" and
                // "Chess" give "Other,Chess".
                projectName = projectItemName + "," + customName;

                LogCat.e("=====projectName=====" + projectName);

                dialog.dismiss();
            }
        }).setMargin(30).setOutCancel(false).show(getSupportFragmentManager());
    }


    public void chooseTime(final int type){

        // Time.month is 0-based and the picker takes 1-based months, hence the +1 below; for
        // example, March is 2 here and 3 in the picker.
        Time t = new Time();
        t.setToNow();

        final int year = t.year;
        int mouth = t.month;
        int day = t.monthDay;
        int hour = t.hour;
        int min = t.minute;

        LogCat.e("====year===" + year + "====mouth====" + mouth + "====day====" + day + "====hour====" + hour + "====minute====" + min);

        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        // Selectable dates start in 2019 at the current month and day.
        picker.setDateRangeStart(2019, mouth + 1, day);
        picker.setDateRangeEnd(2050, 11, 11);
        picker.setSelectedItem(year, mouth + 1, day, hour, min);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // Joins the picker's strings as year-month-day hour:minute, the text that DateUtil
                // turns into milliseconds and that is shown and sent.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                long currentStamp = DateUtil.getDateToLong(time);

                LogCat.e("=====时间是====" + time + "====时间戳是====" + currentStamp);

                if (type == 1) {
                    // A start that leaves a chosen end less than an hour after it is refused the
                    // same way, and the earlier start is kept.
                    if (endTime != null && endTimeStamp - currentStamp < 3600000) {
                        ToastSystemInfo("时间间隔必须不小于一小时");
                    } else {
                        startTimeStamp = currentStamp;
                        startTime = time;
                        nStartTime.setText(startTime);
                    }

                } else {
                    // For example, a start at 10:00 and an end at 10:30 differ by 1800000 ms,
                    // which is under 3600000 (one hour), so the end is refused, while 11:00 or
                    // later is kept.
                    double end = currentStamp - startTimeStamp;
                    if (end >= 3600000) {
                        endTimeStamp = currentStamp;
                        endTime = time;
                        nEndTime.setText(endTime);
                    } else {
                        ToastSystemInfo("时间间隔必须不小于一小时");
                    }
                }

            }
        });
        picker.show();
    }

    private void clearCheck(final int index){
        // Passing -1, or any value outside 1-5, unchecks all five.
        nOneCb.setChecked(index == 1);
        nTwoCb.setChecked(index == 2);
        nThreeCb.setChecked(index == 3);
        nFourCb.setChecked(index == 4);
        nFiveCb.setChecked(index == 5);

        // When a box is checked, the caller sets a new description right after this.
        drinkDescription = "";
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_sale_time;
    }

    @Override
    public String getManNum() { //已有男生人数
        return KingText(mManNum);
    }

    @Override
    public String getWomanNum() { //已有女生人数
        return KingText(mWomanNum);
    }

    @Override
    public String getAddress() { //具体位置
        return KingText(mAddressEt);
    }

    @Override
    public String getMoney() { //每人的参与费用
        return KingText(mMoneyEt);
    }

    @Override
    public String getRemark() { //备注信息
        return KingText(mRemarkEt);
    }

    @Override
    public String getProjectIds() {
        // Joins the selected main-label ids with commas and then adds the dialog item's id. For
        // example, ids 3 and 7 give "3,7," and with extra id 12 they give "3,7,12".
        StringBuilder builder = new StringBuilder();

        List<SetItemBean> itemBeans = mLabelLv.getSelectLabelDatas();

        if (itemBeans != null && itemBeans.size() > 0) {
            for (int i = 0; i < itemBeans.size(); i++) {
                builder.append(itemBeans.get(i).getProjectId()).append(",");
            }
        }

        if (builder.toString().trim().length() > 0) {

            if (otherPorjectId != null && !otherPorjectId.isEmpty()) {
               return builder.append(otherPorjectId).toString().trim();
            } else {
                // With no extra id, the trailing comma is cut, so "3,7," becomes "3,7".
                return builder.toString().trim().substring(0,builder.toString().trim().length() - 1);
            }

        } else {
            if (otherPorjectId != null && !otherPorjectId.isEmpty()) {
                return otherPorjectId;
            } else {
                // Null means nothing is chosen, and isInputError refuses the release on it.
                return null;
            }
        }

    }

    @Override
    public boolean isInputError() {

        // The checks run in this order and stop at the first failure, which shows a toast and
        // returns true.
        if (startTime == null || startTime.isEmpty()) {
            ToastSystemInfo("请选择活动开始时间");
            return true;
        }

        if (endTime == null || endTime.isEmpty()) {
            ToastSystemInfo("请选择活动结束时间");
            return true;
        }

        if (getManNum().isEmpty()) {
            ToastSystemInfo("请输入已有男生人数");
            return true;
        }

        if (getWomanNum().isEmpty()) {
            ToastSystemInfo("请输入已有女生人数");
            return true;
        }

        if (getProjectIds() == null) {
            ToastSystemInfo("请选择活动项目设置");
            return true;
        }

        if (TextUtils.isEmpty(districtId)) {
            ToastSystemInfo("请选择活动区域");
            return true;
        }

        if (getMoney().isEmpty()) {
            ToastSystemInfo("请输入每人的参与资金");
            return true;
        }

        // The coordinates are read only after every check passes, right before the release call
        // uses them.
        longitude = TokenUtil.getLon();
        latitude = TokenUtil.getLat();

        return false;
    }

}
