/*
 * Builds and submits a new gathering. init asks the presenter for the project list and the rule
 * list, starts location, and limits the money field with CashierInputFilter. The project list is
 * split: the last five entries become "other" labels, and picking one opens a text dialog that
 * fills projectName. The start time comes from a DateTimePicker, the venue from LocalMapActivity
 * through a LocalAddressEvent, the rule from a two-step dialog, and the drink level from five
 * checkboxes that act as a single choice. Release runs isInputError, which also stores device
 * location and district from TokenUtil, then passes every field to releaseActivity; success shows
 * a toast, posts ReleaseSucEvent and closes.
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
import com.zenverex.tchat.bean.RuleBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.dialog.EditSomeDialog;
import com.zenverex.tchat.dialog.RuleDialog;
import com.zenverex.tchat.dialog.RuleTipsDialog;
import com.zenverex.tchat.event.LocalAddressEvent;
import com.zenverex.tchat.event.ReleaseSucEvent;
import com.zenverex.tchat.mvp.contract.OrganizeContract;
import com.zenverex.tchat.mvp.presenter.OrganizePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrganizeActivity extends MvpBaseActivity<OrganizePresenter> implements OrganizeContract.View {
    private static String TAG = "organize";

    private TextView mRuleTv;
    private LabelsView mLabelLv;
    private EditText mTitleEt;
    private EditText mAddressEt;
    private EditText mMoneyEt;
    private EditText mTotalNum;
    private EditText mRemarkEt;
    private LabelsView mDialogLv;
    private TextView mChooseTv;

    private TextView nStartTime;
    private TextView nReleaseTv;
    private LinearLayout nMapLl;
    private LinearLayout nRuleLl;

    private CheckBox nOneCb;
    private CheckBox nTwoCb;
    private CheckBox nThreeCb;
    private CheckBox nFourCb;
    private CheckBox nFiveCb;

    /**
     * Starts as "随意", matching the first checkbox; clearCheck empties it, so unchecking a box
     * leaves it "".
     */
    private String drinkDescription = "随意";
    private List<SetItemBean> setItemBeans;
    private List<RuleBean> ruleBeans;

    /**
     * Both lists are subList views over setItemBeans, split in initLabel.
     */
    private List<SetItemBean> normalItemBeans;
    private List<SetItemBean> dialogItemBeans;


    private String ruleId;
    /**
     * Set when an "other" label is selected and cleared when it is deselected; getProjectIds
     * appends it after the normal ids.
     */
    private String otherPorjectId;
    private String projectName;
    private String startTime;
    /**
     * Empty until a map address arrives; isInputError treats an empty areaLongitude as "no venue
     * chosen".
     */
    private String areaLongitude="";
    private String areaLatitude="";
    private String chooseAddress;

    /**
     * Filled only in isInputError's passing branch, just before release reads them.
     */
    private String longitude;
    private String latitude;
    private String districtId;

    /**
     * Parsed from startTime by DateUtil.getDateToLong; it is compared with the current timestamp
     * only after the startTime null check.
     */
    private long startTempTime;

    @Override
    protected OrganizePresenter setPresenter() {
        return new OrganizePresenter();
    }

    @Override
    protected void init(){
        super.init();
        initTitle("组织局");

        mPresenter.activitySet(mContext);
        mPresenter.getRules(mContext);
        startLocation();

        InputFilter[] filters = {new CashierInputFilter()};
        mMoneyEt.setFilters(filters);
    }

    @Subscribe
    public void onEventMainThread(LocalAddressEvent event) {
        LogCat.e("========选择地址后=======");
        areaLongitude = ""+event.getLongitude();
        areaLatitude = ""+event.getLatitude();
        chooseAddress = event.getAddress();
        mChooseTv.setText(chooseAddress);
    }

    @Override
    public void checkInfoSuc() {

    }

    @Override
    public void getRuleSec(List<RuleBean> ruleBeans) {
        this.ruleBeans = ruleBeans;
    }

    @Override
    public void activitySetSuccess(List<SetItemBean> setItemBeans) {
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
    public void applyFail(int code, String msg) {
        LogCat.e("=========="+ code);
        // Code 445 gets the top-up prompt; every other failure shows the server's message.
        if(code == 445 ){
            showDialog();
        } else {
            ToastSystemInfo(msg);
        }
    }

    @Override
    public void checkInfoFail(int code, String msg) {
        // Any failure from the info check, whatever its code, leads to the profile-completion
        // prompt.
        showGenderDialog();
    }

    public void showGenderDialog() {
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
                }).setMargin(20).setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_organize_rule_ll:
                ruleDialog(ruleBeans);
                break;
            case R.id.ay_organize_start_time:
                chooseTime();
                break;
            case R.id.ay_organize_release_tv:
                if(!isInputError()){
                    // The map address and the typed detail are joined with no separator, e.g. "X
                    // Road" + "Room 3" gives "X RoadRoom 3".
                    mPresenter.releaseActivity(getActivityTitle(), startTime, chooseAddress+ getAddress(),
                            districtId,getRemark(),getMoney(), ruleId, getTotalNum(), getProjectIds(),
                            projectName, drinkDescription,areaLongitude, areaLatitude,longitude,latitude,
                            mContext);
                }
                break;
            case R.id.ay_organize_five_cb:
                // clearCheck must run before the description is set, because it empties
                // drinkDescription and leaves checked only the box whose number it gets;
                // unchecking passes -1, which clears every box.
                if (nFiveCb.isChecked()) {
                    clearCheck(5);
                    drinkDescription = "畅饮";
                } else {
                    clearCheck(-1);
                }
                break;
            case R.id.ay_organize_four_cb:
                if (nFourCb.isChecked()) {
                    clearCheck(4);
                    drinkDescription = "适量";
                } else {
                    clearCheck(-1);
                }
                break;
            case R.id.ay_organize_three_cb:
                if (nThreeCb.isChecked()) {
                    clearCheck(3);
                    drinkDescription = "少量";
                } else {
                    clearCheck(-1);
                }
                break;
            case R.id.ay_organize_two_cb:
                if (nTwoCb.isChecked()) {
                    clearCheck(2);
                    drinkDescription = "不喝";
                } else {
                    clearCheck(-1);
                }
                break;
            case R.id.ay_organize_one_cb:
                if (nOneCb.isChecked()) {
                    clearCheck(1);
                    drinkDescription = "随意";
                } else {
                    clearCheck(-1);
                }
                break;
        case R.id.ay_organize_map_ll:
            // Passes the current venue coordinates to the map screen under kingData keys LAT and
            // LON; they are empty before the first pick.
            kingData.putData("LAT",areaLatitude);
            kingData.putData("LON",areaLongitude);
            startAnimActivity(LocalMapActivity.class);
            break;
        }
    }

    public void showDialog() {
        NormalDialog.newInstance("提示","余额不足，请立即充值",null,null)
                .setOnNormalClick(new NormalDialog.NormalClick() {
                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        startAnimActivity(RechargeActivity.class);
                        dialog.dismiss();
                    }
                }).setMargin(20).setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    public void ruleDialog(List<RuleBean> ruleBeans) {
        // The cast needs the presenter's list to be an ArrayList; ruleBeans stays null until
        // getRuleSec has run.
        RuleDialog.newInstance((ArrayList<RuleBean>) ruleBeans)
                .setOnChooseClick(new RuleDialog.ChooseClick() {
                    @Override
                    public void onChooseBack(View view, BaseNiceDialog dialog,int position, String rule_id, String rule_name) {
                        // Picking a rule only opens the tips dialog; ruleId changes only if that
                        // dialog is confirmed.
                        ruleTipsDialog(position,rule_id,rule_name);
                        dialog.dismiss();
                    }
                })
                .setOutCancel(false)
                .setMargin(30)
                .show(getSupportFragmentManager());
    }

    public void ruleTipsDialog(int position,String rule_id, String rule_name) {
        RuleTipsDialog.newInstance(position)
                .setOnCheckClick(new RuleTipsDialog.OnCheckClick() {

                    @Override
                    public void onCancel(View view, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View view, BaseNiceDialog dialog) {
                        ruleId = rule_id;
                        mRuleTv.setText(rule_name);
                        dialog.dismiss();
                    }
                })
                .setOutCancel(false)
                .setMargin(30)
                .show(getSupportFragmentManager());
    }

    private void initLabel(List<SetItemBean> setItemBeans) {

        // The list must hold at least five items. For example, with eight items, indices 0–2
        // become normal labels and 3–7 become the "other" labels.
        normalItemBeans = setItemBeans.subList(0,setItemBeans.size()-5);
        dialogItemBeans = setItemBeans.subList(setItemBeans.size()-5,setItemBeans.size());

        mLabelLv.setLabels(normalItemBeans,new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView tv, int idx, SetItemBean setItemBean) {
                return setItemBean.getProjectName();
            }
        });

        mDialogLv.setLabels(dialogItemBeans,new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView tv, int idx, SetItemBean setItemBean) {
                return setItemBean.getProjectName();
            }
        });

        mDialogLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Selecting an "other" label records its id and asks for free text. Deselecting
                // clears both the id and projectName.
                if(isSelect){
                    otherPorjectId = dialogItemBeans.get(position).getProjectId();
                    editDialog(dialogItemBeans.get(position).getProjectName());
                }else{
                    otherPorjectId = null;
                    projectName = null;
                }
            }
        });
    }

    private void editDialog(String prefix) {
        EditSomeDialog.newInstance(0)
                .setOnNormalClick(new EditSomeDialog.NameClick() {
                    @Override
                    public void onNameBack(View view, BaseNiceDialog dialog, String content) {
                        // Stores the label name and the typed text joined by a comma, e.g. "Other"
                        // and "darts" give "Other,darts".
                        projectName = prefix+","+content;
                        LogCat.e("=====projectName====="+projectName);
                        dialog.dismiss();
                    }
                        })
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    public void chooseTime() {
        Time t=new Time();
        t.setToNow();

        // Time.month is zero-based, which is why the picker calls below add 1.
        int mYear = t.year; // 获取当前年份
        int mMonth = t.month; // 获取当前月份
        int mDay = t.monthDay;// 获取当前月份的日期号码
        int mHour = t.hour;
        int mMinute = t.minute;
        LogCat.e("====year==="+mYear+"====mouth===="+mMonth+"====day===="+mDay+"====hour===="+mHour+"====minute===="+mMinute);
        DateTimePicker picker = new DateTimePicker(OrganizeActivity.this, DateTimePicker.HOUR_24);
        // The range starts at year 2019 with today's month and day, ends at 2050-11-11, and the
        // initial selection is the current moment.
        picker.setDateRangeStart(2019, mMonth+1, mDay);
        picker.setDateRangeEnd(2050, 11, 11);
        picker.setSelectedItem(mYear, mMonth+1, mDay, mHour, mMinute);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                LogCat.e(year + "-" + month + "-" + day
                        + " " + hour + ":" + minute);
                // Saves the picked values as "y-m-d h:m" for release, and parses them at once for
                // the future-time check in isInputError.
                startTime = year + "-" + month + "-" + day
                        + " " + hour + ":" + minute;
                startTempTime = DateUtil.getDateToLong(startTime);
                nStartTime.setText(startTime);
            }
        });
        picker.show();
    }

    /**
     * Checks only the box numbered tag (1–5), so -1 unchecks all five. It always empties
     * drinkDescription, so callers set the description after calling it.
     */
    private void clearCheck(int tag) {
        nOneCb.setChecked(tag == 1);
        nTwoCb.setChecked(tag == 2);
        nThreeCb.setChecked(tag == 3);
        nFourCb.setChecked(tag == 4);
        nFiveCb.setChecked(tag == 5);
        drinkDescription = "";
    }

    /**
     * Joins the selected normal ids with a trailing comma, which is then followed by the other id
     * or cut off. For example, 3 and 7 with other 12 give "3,7,12"; without other they give "3,7";
     * only other 12 gives "12"; nothing selected gives null.
     */
    private String getProjectIds(){
        StringBuilder projectId = new StringBuilder();
        List<SetItemBean> projectBeans = mLabelLv.getSelectLabelDatas();
        if(projectBeans!=null && projectBeans.size()>0){
            for (int i = 0;i<projectBeans.size();i++){
                projectId.append(projectBeans.get(i).getProjectId());
                projectId.append(",");
            }
        }
        if(projectId.toString().trim().length()>0){
            if(otherPorjectId !=null && ! otherPorjectId.isEmpty()){
                return projectId.append(otherPorjectId).toString().trim();
            }else{
                return projectId.toString().trim().substring(0,projectId.toString().trim().length()-1);
            }
        }else {
            if (otherPorjectId !=null && ! otherPorjectId.isEmpty()){
                return otherPorjectId;
            }else{
                return null;
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns true.
     * Reaching the end also fills the location fields, so release must come right after this call.
     */
    private boolean isInputError(){
        if(getActivityTitle().isEmpty()){
            ToastSystemInfo("请输入活动标题");
            return true;
        }else if (startTime == null || startTime.isEmpty()) {
            ToastSystemInfo("请选择活动开始时间");
            return true;
        }else if(startTempTime < DateUtil.getLongTimestamp()) {
            ToastSystemInfo("开始时间必须大于当前时间");
            return true;
        }else if(areaLongitude == null || areaLongitude.isEmpty()){
            ToastSystemInfo("请选择活动地点");
            return true;
        }else if(getTotalNum().isEmpty()){
            ToastSystemInfo("请输入活动总人数");
            return true;
        }else if(getProjectIds() == null){
            ToastSystemInfo("请选择活动项目设置");
            return true;
        }else if(getMoney().isEmpty()){
            ToastSystemInfo("请输入每人的参与资金");
            return true;
        }else if(ruleId == null || ruleId.isEmpty()){
            ToastSystemInfo("请选择活动规则");
            return true;
        }else{
            longitude = TokenUtil.getLon();
            latitude = TokenUtil.getLat();
            districtId = TokenUtil.getAdCode();
        }
        return false;
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_organize;
    }

    /**
     * The five getters read field text through the inherited KingText. isInputError calls isEmpty
     * on their results, and release sends them as they are.
     */
    @Override
    public String getActivityTitle() {
        return KingText(mTitleEt);
    }

    @Override
    public String getAddress() {
        return KingText(mAddressEt);
    }

    @Override
    public String getTotalNum() {
        return KingText(mTotalNum);
    }

    @Override
    public String getMoney() {
        return KingText(mMoneyEt);
    }

    @Override
    public String getRemark() {
        return KingText(mRemarkEt);
    }

}
