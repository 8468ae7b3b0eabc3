/*
 * Form for publishing an activity: the user picks a start and end time at least an hour apart,
 * enters men and women counts, a per-person amount, a remark and an address, selects project
 * labels, a drink level and a map location, then submits it to the presenter's releaseBuyTime. On
 * init the presenter loads the project items, which come back through activitySetSuccess and are
 * split between two label views. It also checks the user's profile, and a failure leads to a
 * dialog pointing to EditInfoActivity. The map location arrives as a LocalAddressEvent handled by
 * onEventMainThread. A successful release posts ReleaseSucEvent and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.text.InputFilter;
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
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.dialog.EditSomeDialog;
import com.zenverex.tchat.event.LocalAddressEvent;
import com.zenverex.tchat.event.ReleaseSucEvent;
import com.zenverex.tchat.mvp.contract.BuyTimeContract;
import com.zenverex.tchat.mvp.presenter.BuyTimePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyTimeActivity extends MvpBaseActivity<BuyTimePresenter> implements BuyTimeContract.View {
    private static String TAG = "buy";
    private LabelsView mLabelLv, mDialogLv;
    private TextView mChooseTv, nStartTime, nEndTime, nReleaseTv;
    private EditText mManNum, mWomanNum, mRemarkEt, mAddressEt, mMoneyEt;
    private LinearLayout nMapLl;
    private CheckBox nOneCb, nTwoCb, nThreeCb, nFourCb, nFiveCb;
    /**
     * Full item list from activitySetSuccess; initLabel shows all but its last five in mLabelLv
     * and those five in mDialogLv.
     */
    private List<SetItemBean> setItemBeans;
    private List<SetItemBean> normalItemBeans;
    private List<SetItemBean> dialogItemBeans;
    /**
     * Only the dialog label view sets otherPorjectId, and it is appended to the ids that
     * getProjectIds returns. projectName is set by the edit dialog and cleared when that label is
     * deselected.
     */
    private String otherPorjectId,projectName;
    /**
     * Empty until the map screen reports a location; isInputError treats an empty areaLongitude as
     * no place chosen.
     */
    private String areaLongitude = "", areaLatitude = "";
    private String chooseAddress;
    private String longitude;
    private String latitude;
    private String districtId;
    private String startTime, endTime;
    /**
     * Epoch milliseconds from DateUtil.getDateToLong, used only for the one-hour gap checks in
     * chooseTime.
     */
    private double startTimeStamp, endTimeStamp;
    /**
     * Sent as is if no drink box is touched. Unchecking a box leaves it empty, because clearCheck
     * clears it and no label is assigned afterwards.
     */
    private String drinkDescription = "随意";

    @Override
    protected int loadLayout() {
        return R.layout.activity_buy_time;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("我要找人");
        mPresenter.baseActivitySet(mContext);
        mPresenter.userInfoIsComplete(mContext);
        startLocation();

        // CashierInputFilter is applied so the amount field only takes what that filter accepts,
        // as in CashActivity.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        mMoneyEt.setFilters(filters);
    }

    @Subscribe
    public void onEventMainThread(LocalAddressEvent event) {
        LogCat.e("========选择地址后=======");
        // Coordinates are kept as strings, and the address shown on screen is the one later
        // prefixed to the typed address on release.
        areaLongitude = event.getLongitude() + "";
        areaLatitude = event.getLatitude() + "";
        chooseAddress = event.getAddress();
        mChooseTv.setText(chooseAddress);
    }


    @Override
    public void activitySetSuccess(List<SetItemBean> setItemBeans) {
        // Kept in a field because initLabel's two sublists are views over this list.
        this.setItemBeans = setItemBeans;
        initLabel(this.setItemBeans);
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
        // The failure code and message are not used; any failure brings up the same
        // complete-your-profile dialog.
        showDialog();
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            //选择开始时间
            case R.id.ay_buy_start_time:
                chooseTime(1);
                break;

            //选择结束时间
            case R.id.ay_buy_end_time:
                // The end picker compares against startTimeStamp, so the end time cannot be picked
                // until a start exists.
                if (startTime == null || startTime.isEmpty()) {
                    ToastSystemInfo("请先选择开始时间");
                    return;
                }
                chooseTime(2);
                break;

            //地图
            case R.id.ay_buy_map_ll:
                // Passes the current coordinates, which may still be empty, to the map screen
                // under the keys LAT and LON.
                kingData.putData("LAT", areaLatitude);
                kingData.putData("LON", areaLongitude);
                startAnimActivity(LocalMapActivity.class);
                break;

            //发布
            case R.id.ay_buy_release_tv:
                // isInputError runs before the argument list is built, and on success it fills
                // longitude, latitude and districtId from TokenUtil. It also requires
                // areaLongitude, which is only set together with chooseAddress, so chooseAddress
                // is filled by then.
                if (!isInputError())
                    mPresenter.releaseBuyTime(startTime, endTime, chooseAddress + getAddress(), getRemark(), getMoney(),
                            getManNum(), getWomanNum(), getProjectIds(),projectName, drinkDescription, areaLongitude, areaLatitude,
                            longitude, latitude,districtId, mContext);
                break;

            //随意
            case R.id.ay_buy_one_cb:
                // The boxes act as a radio group: clearCheck checks only the chosen index and
                // empties drinkDescription, so the label must be assigned after it.
                if (nOneCb.isChecked()) {
                    clearCheck(1);
                    drinkDescription = "随意";
                } else {
                    // Index -1 matches no box, so all five are unchecked and drinkDescription
                    // stays empty.
                    clearCheck(-1);
                }
                break;

            //不喝
            case R.id.ay_buy_two_cb:
                if (nTwoCb.isChecked()) {
                    clearCheck(2);
                    drinkDescription = "不喝";
                } else {
                    clearCheck(-1);
                }
                break;

            //少量
            case R.id.ay_buy_three_cb:
                if (nThreeCb.isChecked()) {
                    clearCheck(3);
                    drinkDescription = "少量";
                } else {
                    clearCheck(-1);
                }
                break;

            //适量
            case R.id.ay_buy_four_cb:
                if (nFourCb.isChecked()) {
                    clearCheck(4);
                    drinkDescription = "适量";
                } else {
                    clearCheck(-1);
                }
                break;

            //畅饮
            case R.id.ay_buy_five_cb:
                if (nFiveCb.isChecked()) {
                    clearCheck(5);
                    drinkDescription = "畅饮";
                } else {
                    clearCheck(-1);
                }
                break;
        }
    }


    /**
     * type 1 sets the start and any other value sets the end. Either one is stored only if the end
     * is at least one hour after the start.
     */
    public void chooseTime(int type) {
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int mouth = time.month;
        int day = time.monthDay;
        int hour = time.hour;
        int minute = time.minute;
        LogCat.e("====year===" + year + "====mouth====" + mouth + "====day====" + day + "====hour====" + hour + "====minute====" + minute);

        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        // android.text.format.Time months run 0 to 11, so adding 1 gives the 1 to 12 month used
        // for the picker's range start and initial selection.
        picker.setDateRangeStart(2019, 1 + mouth, day);
        picker.setDateRangeEnd(2050, 11, 11);
        picker.setSelectedItem(year, 1 + mouth, day, hour, minute);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked parts are joined as "year-month-day hour:minute", and this string is
                // both what gets stored and what DateUtil parses into the timestamp.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                long timeStamp = DateUtil.getDateToLong(time);
                LogCat.e("=====时间是====" + time + "====时间戳是====" + timeStamp);
                if (type == 1) {//开始时间
                    // A start that leaves a chosen end less than an hour after it is refused the
                    // same way, and the earlier start is kept.
                    if (endTime != null && (endTimeStamp - timeStamp) < (1000 * 60 * 60)) {
                        ToastSystemInfo("时间间隔必须不小于一小时");
                    } else {
                        startTimeStamp = timeStamp;
                        startTime = time;
                        nStartTime.setText(startTime);
                    }
                } else {  //结束时间
                    // The gap is in milliseconds and must be at least 3,600,000. Example: start
                    // 10:00, end 10:59 is rejected and end 11:00 is accepted.
                    if ((timeStamp - startTimeStamp) >= (1000 * 60 * 60)) {
                        endTimeStamp = timeStamp;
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


    private void initLabel(List<SetItemBean> list) {
        // Requires at least five items, otherwise list.size() - 5 is negative and subList throws.
        // Example: 8 items put the first 3 in mLabelLv and the last 5 in mDialogLv.
        normalItemBeans = list.subList(0, list.size() - 5);
        dialogItemBeans = list.subList(list.size() - 5, list.size());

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
        // Selecting a dialog label records its id and opens an input dialog. projectName is only
        // set once that dialog returns, so a selection whose dialog has not returned yet has an id
        // but no name.
        mDialogLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    otherPorjectId = dialogItemBeans.get(position).getProjectId();
                    editDialog(dialogItemBeans.get(position).getProjectName());
                }else {
                    // Deselecting drops both the id and the typed name, so neither is sent with
                    // the release.
                    otherPorjectId = null;
                    projectName = null;
                }
            }
        });
    }

    private void editDialog(String name) {
        EditSomeDialog.newInstance(0).setOnNormalClick(new EditSomeDialog.NameClick() {

            @Override
            public void onNameBack(View view, BaseNiceDialog commonDialog, String name2) {
                // Combines the label name and the typed text with a comma. Example: label "A" and
                // input "xyz" give "A,xyz".
                projectName = name+","+name2;
                LogCat.e("=====projectName====="+projectName);
                commonDialog.dismiss();
            }
        }).setMargin(30).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * i from 1 to 5 checks that one box and unchecks the rest, and any other value unchecks all.
     * drinkDescription is always emptied here.
     */
    private void clearCheck(int i) {
        nOneCb.setChecked(i == 1);
        nTwoCb.setChecked(i == 2);
        nThreeCb.setChecked(i == 3);
        nFourCb.setChecked(i == 4);
        nFiveCb.setChecked(i == 5);
        drinkDescription = "";
    }

    @Override
    public boolean isInputError() {
        // Checks run in form order, and only the first missing field is reported.
        if (startTime == null || startTime.isEmpty()) {
            ToastSystemInfo("请选择活动开始时间");
            return true;
        }

        if (endTime == null || endTime.isEmpty()) {
            ToastSystemInfo("请选择活动结束时间");
            return true;
        }

        if (getManNum().isEmpty()) {
            ToastSystemInfo("请输入男生人数");
            return true;
        }

        if (getWomanNum().isEmpty()) {
            ToastSystemInfo("请输入女生人数");
            return true;
        }

        // getProjectIds returns null only when no label in either view has an id selected.
        if (getProjectIds() == null) {
            ToastSystemInfo("请选择活动项目设置");
            return true;
        }

        if (areaLongitude == null || areaLongitude.isEmpty()) {
            ToastSystemInfo("请选择活动地点");
            return true;
        }

        if (getMoney().isEmpty()) {
            ToastSystemInfo("请输入每人的参与资金");
            return true;
        }
        // These are only refreshed when every check passes, just before the release call reads
        // them.
        longitude = TokenUtil.getLon();
        latitude = TokenUtil.getLat();
        districtId = TokenUtil.getAdCode();

        return false;
    }

    @Override
    protected BuyTimePresenter setPresenter() {
        return new BuyTimePresenter();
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
    public String getMoney() {
        return KingText(mMoneyEt);
    }

    @Override
    public String getRemark() {
        return KingText(mRemarkEt);
    }

    @Override
    public String getAddress() {
        return KingText(mAddressEt);
    }

    @Override
    public String getProjectIds() {
        // Example: main labels with ids 3 and 7 build "3,7,". With no dialog id, the trailing
        // comma is cut to give "3,7", and with dialog id 12 the result is "3,7,12".
        StringBuilder ids = new StringBuilder();
        List<SetItemBean> labelDatas = mLabelLv.getSelectLabelDatas();
        if (labelDatas != null && labelDatas.size() > 0) {
            for (int i = 0; i < labelDatas.size(); i++) {
                ids.append(labelDatas.get(i).getProjectId());
                ids.append(",");
            }
        }

        if (ids.toString().trim().length() > 0) {

            if (otherPorjectId == null || otherPorjectId.isEmpty()) {

                // Removes the final comma left by the loop.
                return ids.toString().trim().substring(0, ids.toString().trim().length() - 1);

            } else {
                return ids.append(otherPorjectId).toString().trim();
            }
        } else {
            // No main label selected: the dialog id alone, or null if that is missing too.
            if (otherPorjectId == null || otherPorjectId.isEmpty()) {
                return null;
            } else {
                return otherPorjectId;
            }
        }
    }

    /**
     * Shown from checkInfoFail. The confirm button opens EditInfoActivity, and the dialog cannot
     * be dismissed by tapping outside it.
     */
    public void showDialog() {
        NormalDialog.newInstance("提示", "完善个人信息才能下单!", null, null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog commonDialog) {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog commonDialog) {
                        startAnimActivity(EditInfoActivity.class);
                        commonDialog.dismiss();
                    }
                }).setMargin(20).setOutCancel(false).show(getSupportFragmentManager());
    }


}
