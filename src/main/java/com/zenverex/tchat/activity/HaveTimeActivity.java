/*
 * Shows a filterable, paged list of posted schedule orders under a banner image. A filter bar has
 * tabs that open panels for time range, project, sex, age and district. init asks the presenter
 * for the banner, project list, districts and first page, and each result comes back through a
 * callback that fills the matching view. Filter choices are kept in fields (sex, ages, dates) or
 * read from the label selections at request time. Every list request passes all of them along with
 * mPage and size. Refresh and the search button restart at page one, while load-more raises mPage
 * and appends to the kept list.
 */
package com.zenverex.tchat.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.HaveTimeAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.mvp.contract.HaveTimeContract;
import com.zenverex.tchat.mvp.presenter.HaveTimePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 有档期
 **/
public class HaveTimeActivity extends MvpBaseActivity<HaveTimePresenter> implements HaveTimeContract.View {
    private static String TAG = "have";
    private LabelsView mProjectLa, mAreaLa, mSexLa, mAgeLa;
    private TextView  nTimeTv, nProjectTv, nAccurateTv, nSexTv, nAgeTv, nAreaTv, nAllTv,nAreaAll;
    private TextView nStartTime, nEndTime;
    private TextView nSearchTv;
    private LinearLayout mScreenTime, nUpLl, nOtherLl;
    private ImageView mImgTop;
    private RefreshLayout mRefreshRl;
    private ListView mListLv;
    private Drawable sortBottom, sortUp;

    private Drawable navBottom, navUp;
    /**
     * Filter values sent with every list request. All but sex stay null until the user picks them,
     * and sex starts at "0" to match the first sex label, which is preselected.
     */
    private String sex = "0", minPrice, maxPrice, city, searchStartDate, searchEndDate,minAge,maxAge;

    private String minPeople,maxPeople;

    /**
     * mPage is the 1-based page to request and size is the page length of 10. chooseIndex records
     * which filter panel is open, with 0 meaning none.
     */
    private int mPage = 1, size = 10, chooseIndex;

    private HaveTimeAdapter timeAdapter;

    private List<DistrictBean> districtBeans;
    private List<SetItemBean> setItemBeans;
    private List<HaveTimeBean> haveTimeBeans;

    /**
     * Both "all" buttons start chosen. Each flag flips on its own button's click and drops to
     * false when any label of its panel is clicked.
     */
    private boolean isAllChoose = true,isAreaAllChoose=true;

    @Override
    protected void initTitleBar(RelativeLayout titleBar, TextView leftTv, ImageView leftIv, TextView titleTv, ImageView rightIv, TextView rightTv) {
        Drawable drawables = getResources().getDrawable(R.mipmap.icon_edit_order);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is sized to
        // its minimum width and height before being put left of the text.
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        rightTv.setText("发布时间");
        rightTv.setCompoundDrawables(drawables, null, null, null);
        rightTv.setCompoundDrawablePadding(8);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimActivity(SaleTimeActivity.class);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        initTitle("以下是发布了要找人信息的人");
        setTitleTips("");
        // The city code from TokenUtil is used both for the district request and as the city
        // filter on every list request.
        city = TokenUtil.getCityCode();
        navBottom = getResources().getDrawable(R.mipmap.icon_bottom_arrer);
        navUp = getResources().getDrawable(R.mipmap.icon_up_arrer);
        // Arrow icons for the filter tabs: up marks the open tab and down marks the rest. Bounds
        // are set once here because setCompoundDrawables needs them.
        navBottom.setBounds(0, 0, navBottom.getMinimumWidth(), navBottom.getMinimumHeight());
        navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());

        sortUp = getResources().getDrawable(R.mipmap.icon_sort_up);
        sortBottom = getResources().getDrawable(R.mipmap.icon_sort_bottom);
        sortUp.setBounds(0, 0, sortUp.getMinimumWidth(), sortUp.getMinimumHeight());
        sortBottom.setBounds(0, 0, sortBottom.getMinimumWidth(), sortBottom.getMinimumHeight());
        // These three requests answer through getBannerSuc, activitySetSuccess and getDistrictSuc,
        // which fill the banner and build the label panels. The first page is requested at the
        // same time, so it uses whatever labels are selected at that moment.
        mPresenter.getBanner("3", mContext);
        mPresenter.activitySet(mContext);
        mPresenter.getDistrict(city, mContext);
        getPageOne();
        // Pull-to-refresh restarts paging at page one and load-more asks for the next page. Both
        // land in getOrderListSuc.
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPageOne();
            }
        });

        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();
            }
        });
    }

    private void getPageOne() {
        // Resetting to 1 and passing isLoadMore false makes getOrderListSuc replace the kept list
        // rather than append to it.
        mPage = 1;
        mPresenter.getOrderList(getProjectIds(), minPeople, maxPeople, minPrice,
                maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, getAreaIds(), mPage, size, mContext, false);
    }

    private void getMorePage() {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 2 with the same filters.
        mPage++;
        mPresenter.getOrderList(getProjectIds(), minPeople, maxPeople, minPrice,
                maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, getAreaIds(), mPage, size, mContext, true);
    }

    @Override
    protected HaveTimePresenter setPresenter() {
        return new HaveTimePresenter();
    }

    @Override
    public void getBannerSuc(BannerBean bannerBean) {
        glide(bannerBean.getBannerurl(), mImgTop);
    }

    @Override
    public void getDistrictSuc(List<DistrictBean> data) {
        districtBeans = data;
        initAreaLv(districtBeans);
    }

    @Override
    public void activitySetSuccess(List<SetItemBean> data) {
        setItemBeans = data;
        initProjectLv(setItemBeans);
        initSexLv();
        initAgeLv();
    }

    @Override
    public void getOrderListSuc(List<HaveTimeBean> haveTimeBeans, boolean isLoadMore) {
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            // An empty page ends paging by marking load-more as having no more data. A non-empty
            // page is appended, e.g. 10 kept rows plus 10 new ones give 20 shown.
            if (haveTimeBeans.size() > 0) {
                // Appends to the list kept from the earlier refresh, started here if the first
                // page has not set it.
                if (this.haveTimeBeans == null) this.haveTimeBeans = new ArrayList<>();
                this.haveTimeBeans.addAll(haveTimeBeans);
                initHaveList(this.haveTimeBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // A refresh clears the no-more-data mark so load-more works again after the end was
            // reached earlier.
            mRefreshRl.setNoMoreData(false);
            // The refreshed page replaces the kept list reference, and later pages append to this
            // new list.
            this.haveTimeBeans = haveTimeBeans;
            initHaveList(this.haveTimeBeans);
        }
    }

    @Override
    protected void onClickSet(int id) {
        // Each filter tab sets chooseIndex and opens its panel through showChoose, using 1 time, 2
        // project, 3 sex, 4 age and 5 area. The other-area tap closes the panel with 0.
        switch (id) {
            case R.id.ay_have_other_ll:
                chooseIndex = 0;
                showChoose(chooseIndex);
                break;
            case R.id.ay_have_time_tv:
                chooseIndex = 1;
                showChoose(chooseIndex);
                break;
            case R.id.ay_have_age_tv:
                chooseIndex = 4;
                showChoose(chooseIndex);
                break;

            case R.id.ay_have_accurate_tv:
                startAnimActivity(SearchActivity.class);
                break;

            case R.id.ay_have_area_tv:
                chooseIndex = 5;
                showChoose(chooseIndex);
                break;

            case R.id.ay_have_area_all:
                // Toggles the district "all" button. Turning it on clears the district label
                // selection.
                isAreaAllChoose=!isAreaAllChoose;
                setAreaAllChoose(isAreaAllChoose);
                break;

            case R.id.ay_have_all_tv:
                isAllChoose = !isAllChoose;
                setAllChoose(isAllChoose);
                break;
            case R.id.ay_have_search_tv:
                // Search closes the panel, then reloads from page one with the current filters.
                chooseIndex = 0;
                showChoose(chooseIndex);
                getPageOne();
                break;
            case R.id.ay_have_sex_tv:
                chooseIndex = 3;
                showChoose(chooseIndex);
                break;
            case R.id.ay_have_project_tv:
                chooseIndex = 2;
                showChoose(chooseIndex);
                break;
            case R.id.ay_have_start_time:
                chooseTime(1);
                break;
            case R.id.ay_have_end_time:
                // The end time may only be picked once a start time is set; otherwise a toast asks
                // for the start time first.
                if (searchStartDate != null && !searchStartDate.isEmpty()) {
                    chooseTime(2);
                } else {
                    ToastSystemInfo("请先选择开始时间");
                }
                break;
        }
    }

    private void showChoose(int index) {
        // Index 1 shows the time panel, 2 the project labels with the exact-search entry, 3 sex, 4
        // age, and 5 districts with their "all" button. Index 0 hides the nUpLl panel area.
        mScreenTime.setVisibility(index == 1 ? View.VISIBLE : View.GONE);

        mProjectLa.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        nAccurateTv.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mSexLa.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        mAgeLa.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        mAreaLa.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        nAreaAll.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        // The project "all" button shows only for index 0 or 2, so for example index 4 hides it.
        nAllTv.setVisibility(index == 1 || index == 3||index==4||index==5 ? View.GONE : View.VISIBLE);
        nUpLl.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

        // All tabs are first reset to the minor color with a down arrow, then the chosen tab gets
        // the main color and an up arrow. Index 0 leaves every tab in the reset state.
        clearText();
        switch (index) {
            case 1:
                nTimeTv.setTextColor(getResources().getColor(R.color.main_text));
                nTimeTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 2:
                nProjectTv.setTextColor(getResources().getColor(R.color.main_text));
                nProjectTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 3:
                nSexTv.setTextColor(getResources().getColor(R.color.main_text));
                nSexTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 4:
                nAgeTv.setTextColor(getResources().getColor(R.color.main_text));
                nAgeTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 5:
                nAreaTv.setTextColor(getResources().getColor(R.color.main_text));
                nAreaTv.setCompoundDrawables(null, null, navUp, null);
                break;
        }
    }

    private void clearText() {
        nTimeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nProjectTv.setTextColor(getResources().getColor(R.color.minor_text));
        nSexTv.setTextColor(getResources().getColor(R.color.minor_text));
        nAgeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nAreaTv.setTextColor(getResources().getColor(R.color.minor_text));
        nTimeTv.setCompoundDrawables(null, null, navBottom, null);
        nProjectTv.setCompoundDrawables(null, null, navBottom, null);
        nSexTv.setCompoundDrawables(null, null, navBottom, null);
        nAgeTv.setCompoundDrawables(null, null, navBottom, null);
        nAreaTv.setCompoundDrawables(null, null, navBottom, null);
    }

    private void setAllChoose(boolean isAllChoose) {
        // Highlights the project "all" button when it is on. Turning it on clears the project
        // label selection, which is what getProjectIds reads.
        nAllTv.setBackgroundResource(isAllChoose ? R.drawable.btn_line_main : R.drawable.btn_line_screen);
        nAllTv.setTextColor(getResources().getColor(isAllChoose ? R.color.main_color : R.color.minor_text));
        if (isAllChoose) {
            mProjectLa.clearAllSelect();
        }
    }

    private void setAreaAllChoose(boolean isAllChoose) {
        nAreaAll.setBackgroundResource(isAllChoose ? R.drawable.btn_line_main : R.drawable.btn_line_screen);
        nAreaAll.setTextColor(getResources().getColor(isAllChoose ? R.color.main_color : R.color.minor_text));
        if (isAllChoose) {
            mAreaLa.clearAllSelect();
        }
    }

    private void initProjectLv(List<SetItemBean> setItemBeans) {
        mProjectLa.setLabels(setItemBeans, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean setItemBean) {
                // Labels show project names, and each label keeps its SetItemBean so getProjectIds
                // can read the ids.
                return setItemBean.getProjectName();
            }
        });

        mProjectLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Picking any project label turns the project "all" button off, both visually and
                // in isAllChoose.
                nAllTv.setBackgroundResource(R.drawable.btn_line_screen);
                nAllTv.setTextColor(getResources().getColor(R.color.minor_text));
                isAllChoose=false;
            }
        });
    }

    private void initAreaLv(List<DistrictBean> districtBeans) {
        mAreaLa.setLabels(districtBeans, new LabelsView.LabelTextProvider<DistrictBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, DistrictBean district) {
                // Labels show district names, and each label keeps its DistrictBean so getAreaIds
                // can read the ids.
                return district.getName();
            }
        });
        mAreaLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Picking any district label turns the district "all" button off, both visually
                // and in isAreaAllChoose.
                nAreaAll.setBackgroundResource(R.drawable.btn_line_screen);
                nAreaAll.setTextColor(getResources().getColor(R.color.minor_text));
                isAreaAllChoose=false;
            }
        });
    }

    private void initSexLv() {
        ArrayList<String> strs = new ArrayList<>();
        strs.add("不限");
        strs.add("男");
        strs.add("女");
        mSexLa.setLabels(strs);
        // The first label, "不限", is preselected to match the field default sex "0".
        mSexLa.setSelects(0);

        mSexLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    LogCat.e("================" + position);
                    // The label position becomes the sex code sent with requests: 0 for 不限, 1 for
                    // 男, 2 for 女. The new value is used on the next search or refresh.
                    sex = String.valueOf(position);
                }
            }
        });
    }

    private void initAgeLv() {
        ArrayList<String> strs = new ArrayList<>();
        strs.add("全部");
        strs.add("18-25岁");
        strs.add("26-32岁");
        strs.add("32岁以上");
        mAgeLa.setLabels(strs);
        mAgeLa.setSelects(0);

        mAgeLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    LogCat.e("================" + position);
                    // Each age label maps to a min and max age string, e.g. position 2 gives "26"
                    // and "32". Position 0 sets both to null, so no age bound is passed.
                    switch (position){
                        case 0:
                            minAge=null;
                            maxAge=null;
                            break;
                        case 1:
                            minAge="18";
                            maxAge="25";
                            break;
                        case 2:
                            minAge="26";
                            maxAge="32";
                            break;
                        case 3:
                            minAge="32";
                            maxAge="100";
                            break;
                    }
                }
            }
        });
    }

    /**
     * 选择时间
     *
     * @param type 1 为开始时间，其他为结束时间
     */
    public void chooseTime(final int type) {
        Time t = new Time();
        t.setToNow();
        final int year = t.year;
        // android.text.format.Time months are 0-based, so mouth + 1 is what the picker gets as the
        // month. For example, a Time month of 2 is passed as 3.
        final int mouth = t.month;
        final int day = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;

        LogCat.e("====year===" + year + "====mouth====" + mouth + "====day====" + day + "====hour====" + hour + "====minute====" + minute);

        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        // Selectable dates start at the current month and day in 2019 and end at 2050-11-11. The
        // picker opens on the current date and time.
        picker.setDateRangeStart(2019, mouth + 1, day);
        picker.setDateRangeEnd(2050, 11, 11);

        picker.setSelectedItem(year, mouth + 1, day, hour, minute);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked parts are joined as "year-month-day hour:minute". The result is
                // stored as the start time when type is 1 and as the end time otherwise, and shown
                // in the matching text view.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                LogCat.e("==========时间是===========" + time);
                if (type == 1) {
                    searchStartDate = time;
                    nStartTime.setText(searchStartDate);
                } else {
                    searchEndDate = time;
                    nEndTime.setText(searchEndDate);
                }
            }
        });
        picker.show();
    }

    /**
     * 获取区域ids
     */
    public String getAreaIds() {
        // Joins the ids of the selected district labels with commas and drops the trailing comma,
        // e.g. ids 3 and 7 build "3,7," and return "3,7". With no selection it returns null, which
        // is passed to the request as is.
        StringBuilder info = new StringBuilder();
        List<DistrictBean> chooseData = mAreaLa.getSelectLabelDatas();
        if (chooseData != null && chooseData.size() > 0) {
            for (int i = 0; i < chooseData.size(); i++) {
                info.append(chooseData.get(i).getId());
                info.append(",");
            }
            return info.toString().trim().substring(0, info.toString().trim().length() - 1);
        } else {
            return null;
        }
    }

    /**
     * 获取项目ids
     */
    public String getProjectIds() {
        // Same join as getAreaIds but over the selected projects' project ids, returning null when
        // none are selected.
        StringBuilder info = new StringBuilder();
        List<SetItemBean> chooseData = mProjectLa.getSelectLabelDatas();
        if (chooseData != null && chooseData.size() > 0) {
            for (int i = 0; i < chooseData.size(); i++) {
                info.append(chooseData.get(i).getProjectId());
                info.append(",");
            }
            return info.toString().trim().substring(0, info.toString().trim().length() - 1);
        } else {
            return null;
        }
    }

    /**
     * @Description 主列表
     */
    private void initHaveList(final List<HaveTimeBean> haveTimeBeans) {
        // The adapter is created once; later calls feed it each new list through notifyChanged.
        if (timeAdapter == null) {
            timeAdapter = new HaveTimeAdapter(haveTimeBeans, mContext);
            mListLv.setAdapter(timeAdapter);
        } else {
            timeAdapter.notifyChanged(haveTimeBeans);
        }

        // The click listener is set again on each call and reads the list passed in, which is the
        // kept list, so positions match the rows shown.
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the view type "2" and the tapped order's id into kingData before opening
                // SaleOrderActivity.
                kingData.putData("SEE_TYPE","2");
                kingData.putData("ORDER_ID",haveTimeBeans.get(position).getOrderId());
                startAnimActivity(SaleOrderActivity.class);
            }
        });

    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_have_time;
    }
}
