/*
 * Shows a paged, pull-to-refresh list of people who published time offers, narrowed by a filter
 * panel for time range, project categories, sex, age band and district. init asks the presenter
 * for the banner, the district list and the project settings, then loads page one; each presenter
 * callback fills its own label view, and getOrderListSuc either replaces or extends the record
 * list. The filter values live in activity fields and label selections that getPageOne and
 * getMorePage read on every request, so a changed filter only takes effect on the next search,
 * refresh or load-more. chooseIndex and showChoose keep at most one filter panel open at a time.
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
import com.zenverex.tchat.adapter.FindPersonAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.mvp.contract.FindPersonContract;
import com.zenverex.tchat.mvp.presenter.FindPersonPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

public class FindPersonActivity extends MvpBaseActivity<FindPersonPresenter> implements FindPersonContract.View {

    private static String TAG = "find";

    private RefreshLayout mRefreshRl;
    private View mLineV;
    private LabelsView mAgeLa;
    private LabelsView mAreaLa;
    private ImageView mImgTop;
    private ListView mListLv;
    private LabelsView mProjectLa;
    private LabelsView mSexLa;
    private LinearLayout mScreenTime;
    private TextView nAccurateTv;
    private TextView nAgeTv;
    private TextView nAllTv;
    private TextView nAreaAll;
    private TextView nAreaTv;
    private LinearLayout nOtherLl;
    private TextView nProjectTv;
    private TextView nSearchTv;
    private TextView nSexTv;
    private TextView nTimeTv;
    private LinearLayout nUpLl;
    private TextView nStartTime;
    private TextView nEndTime;
    private FindPersonAdapter personAdapter;

    private Drawable navUp;
    private Drawable navBottom;
    private Drawable sortUp;
    private Drawable sortBottom;

    //当前展开的筛选项
    private int chooseIndex;

    private List<SetItemBean> setItemBeans;
    private List<DistrictBean> districtBeans;

    /**
     * City code read once in init from TokenUtil; it is sent both to the district request and to
     * every order request.
     */
    private String city;
    /**
     * Set only by the picker in chooseTime as "year-month-day hour:minute"; null until the user
     * picks, and then it is passed as null to the presenter.
     */
    private String searchStartDate;
    private String searchEndDate;
    private String minPrice;
    private String maxPrice;
    /**
     * A null pair means no age bound; the age labels set both values together.
     */
    private String minAge;
    private String maxAge;
    private String minPeople;
    private String maxPeople;

    /**
     * Holds the selected sex label position as text; "0" matches the preselected first label.
     */
    private String sex = "0";

    /**
     * Replaced on refresh and extended on load-more; item clicks read from it by position, so it
     * must match what the adapter shows.
     */
    private List<SaleTimeBean> records;

    //页码和每页条数
    private int mPage = 1;
    /**
     * Page size sent with every order request.
     */
    private int size = 10;

    // 全部是否选中，地区是否全选
    private boolean isAllChoose = true;
    /**
     * Both flags start true to match the "all" buttons' initial meaning; each is toggled on click
     * and cleared when a label in its view is tapped.
     */
    private boolean isAreaAllChoose = true;
    @Override
    protected void initTitleBar(RelativeLayout titleLayout, TextView leftTv, ImageView leftImg, TextView titleTv, ImageView rightImg, TextView rightTv) {
        // setCompoundDrawables draws a drawable within its current bounds, so the bounds are set
        // first or the icon would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_order);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        rightTv.setText("发布找人");
        rightTv.setCompoundDrawables(drawable,null,null,null);
        rightTv.setCompoundDrawablePadding(8);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    startAnimActivity(BuyTimeActivity.class);
            }
        });



    }

    @Override
    protected FindPersonPresenter setPresenter() {
        return new FindPersonPresenter();
    }


    @Override
    protected void init() {
        super.init();

        initTitle("以下是发布了有时间信息的人");
        setTitleTips("");

        city = TokenUtil.getCityCode();
        // These arrows are shared by all five filter tabs; clearText and showChoose only swap
        // which one a tab shows, so their bounds are set once here.
        navBottom = getResources().getDrawable(R.mipmap.icon_bottom_arrer);
        navUp = getResources().getDrawable(R.mipmap.icon_up_arrer);

        navBottom.setBounds(0,0,navBottom.getMinimumWidth(),navBottom.getMinimumHeight());
        navUp.setBounds(0,0,navUp.getMinimumWidth(),navUp.getMinimumHeight());


        sortUp = getResources().getDrawable(R.mipmap.icon_sort_up);
        sortBottom = getResources().getDrawable(R.mipmap.icon_sort_bottom);

        sortUp.setBounds(0,0,sortUp.getMinimumWidth(),sortUp.getMinimumHeight());
        sortBottom.setBounds(0,0,sortBottom.getMinimumWidth(),sortBottom.getMinimumHeight());


        // The three requests are independent; each answer comes back through getBannerSuc,
        // getDistrictSuc or activitySetSuccess respectively.
        mPresenter.getBanner("2",mContext);

        mPresenter.getDistrict(city,mContext);

        mPresenter.activitySet(mContext);

        // The first load uses the defaults: sex "0", null ages and dates, and no project or area
        // selection.
        getPageOne();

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

    // 加载第一页
    private void getPageOne () {
        //重置页数
        mPage = 1;

        // Page 1 is requested with isPull false, so getOrderListSuc replaces the records instead
        // of extending them.
        mPresenter.getOrderList(getProjectIds(),minPeople,maxPeople,minPrice,maxPrice,
                searchStartDate,searchEndDate,city,sex,minAge,maxAge,getAreaIds(),mPage,size,mContext,false);
    }

    // 加载更多页
    private void getMorePage () {
        // The page is advanced before the request; after a first load, this asks for page 2 with
        // 10 items and isPull true.
        mPage++;
        mPresenter.getOrderList(getProjectIds(),minPeople,maxPeople,minPrice,maxPrice,
                searchStartDate,searchEndDate,city,sex,minAge,maxAge,getAreaIds(),mPage,size,mContext,true);
    }

    @Override
    public void getBannerSuc(BannerBean bannerBean) {
        glide(bannerBean.getBannerurl(),mImgTop);
    }

    @Override
    public void getDistrictSuc(List<DistrictBean> list) {
        districtBeans = list;

        initAreaLv(districtBeans);
    }

    @Override
    public void activitySetSuccess(List<SetItemBean> list) {
            setItemBeans = list;
            initProjectLv(setItemBeans);
            initSexLv();
            initAgeLv();
    }

    @Override
    public void getOrderListSuc(List<SaleTimeBean> list, boolean isPull) {
        //为真表示加载更多
        if (isPull) {
            // The load-more spinner is stopped first; an empty page then marks the end so the
            // footer stops loading until a refresh.
            mRefreshRl.finishLoadMore(true);
            if (list.size() > 0) {
                // New rows are added to the existing list, and the same list is passed back so
                // positions keep matching records.
                records.addAll(list);
                initFindList(records);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // A refresh re-enables load-more after an earlier empty page marked the end.
            mRefreshRl.setNoMoreData(false);

            records = list;
            initFindList(records);
        }
    }



    @Override
    protected void onClickSet(int id) {
        // Indices 0 to 5 stand for the panels used by showChoose; 0 closes every panel.
        switch (id) {
            case R.id.ay_find_other_ll:
                chooseIndex = 0;
                showChoose(chooseIndex);
                break;
            case R.id.ay_find_time_tv:
                chooseIndex = 1;
                showChoose(chooseIndex);
                break;
            case R.id.ay_find_project_tv:
                chooseIndex = 2;
                showChoose(chooseIndex);
                break;
            case R.id.ay_find_sex_tv:
                chooseIndex = 3;
                showChoose(chooseIndex);
                break;
            case R.id.ay_find_age_tv:
                chooseIndex = 4;
                showChoose(chooseIndex);
                break;
            case R.id.ay_find_area_tv:
                chooseIndex = 5;
                showChoose(chooseIndex);
                break;
            //搜索
            case R.id.ay_find_search_tv:
                // Searching closes the open panel, then reloads page one with the current filter
                // fields and label selections.
                chooseIndex = 0;
                showChoose(chooseIndex);
                getPageOne();
                break;
            //精确搜索
            case R.id.ay_find_accurate_tv:
                startAnimActivity(SearchActivity.class);
                break;
            case R.id.ay_find_start_time:
                chooseTime(1);
                break;
            case R.id.ay_find_end_time:
                // An end time is only allowed after a start time has been picked; otherwise a
                // toast asks for the start time.
                if (searchStartDate == null || searchStartDate.isEmpty()) {
                    ToastSystemInfo("请先选择开始时间");
                } else {
                    chooseTime(2);
                }
                break;
            case  R.id.ay_find_all_tv:
                // Each tap flips the flag, and setAllChoose restyles the button and clears the
                // project labels when the flag becomes true.
                isAllChoose = !isAllChoose;
                setAllChoose(isAllChoose);
                break;
            case R.id.ay_find_area_all:
                isAreaAllChoose = !isAreaAllChoose;
                setAreaAllChoose(isAreaAllChoose);
                break;
        }
    }


    //切换筛选面板
    private void showChoose(int type) {
        // Each panel is shown only for its own index; for example, type 2 shows the project labels
        // and the precise-search link and hides the rest.
        mScreenTime.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mProjectLa.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        nAccurateTv.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        mSexLa.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        mAgeLa.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        mAreaLa.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        //显示全部和地区全选
        nAllTv.setVisibility(type == 1 || type == 3 || type == 4 || type == 5 ? View.GONE : View.VISIBLE);
        nAreaAll.setVisibility(type == 5 ? View.VISIBLE : View.GONE);
        // nUpLl is visible whenever a panel is open and hidden for type 0.
        nUpLl.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        //清除所有状态
        clearText();
        //切换选中状态
        switch (type) {
            case 0:
                break;
            case 1:
                // After clearText has reset every tab, only the open tab gets the main text color
                // and the up arrow.
                nTimeTv.setTextColor(getResources().getColor(R.color.main_text));
                nTimeTv.setCompoundDrawables(null,null,navUp,null);
                break;
            case 2:
                nProjectTv.setTextColor(getResources().getColor(R.color.main_text));
                nProjectTv.setCompoundDrawables(null,null,navUp,null);
                break;
            case 3:
                nSexTv.setTextColor(getResources().getColor(R.color.main_text));
                nSexTv.setCompoundDrawables(null,null,navUp,null);
                break;
            case 4:
                nAgeTv.setTextColor(getResources().getColor(R.color.main_text));
                nAgeTv.setCompoundDrawables(null,null,navUp,null);
                break;
            case 5:
                nAreaTv.setTextColor(getResources().getColor(R.color.main_text));
                nAreaTv.setCompoundDrawables(null,null,navUp,null);
                break;
        }
    }

    //清除所有文字选中效果
    private void clearText() {
        // Resets all five tabs to the minor color and the down arrow before showChoose marks the
        // open one.
        nTimeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nProjectTv.setTextColor(getResources().getColor(R.color.minor_text));
        nSexTv.setTextColor(getResources().getColor(R.color.minor_text));
        nAgeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nAreaTv.setTextColor(getResources().getColor(R.color.minor_text));
        //下拉图标
        nTimeTv.setCompoundDrawables(null,null,navBottom,null);
        nProjectTv.setCompoundDrawables(null,null,navBottom,null);
        nSexTv.setCompoundDrawables(null,null,navBottom,null);
        nAgeTv.setCompoundDrawables(null,null,navBottom,null);
        nAreaTv.setCompoundDrawables(null,null,navBottom,null);
    }

    //全选切换
    private void setAllChoose(boolean isCheck) {

        // Checked gives the main-color style and clears the project label selections; unchecking
        // only restyles and leaves the labels as they are.
        nAllTv.setBackgroundResource(isCheck ? R.drawable.btn_line_main : R.drawable.btn_line_screen);
        nAllTv.setTextColor(getResources().getColor(isCheck ? R.color.main_color : R.color.minor_text));
        if (isCheck) {
            mProjectLa.clearAllSelect();
        }
    }

    //地区全选切换
    private void setAreaAllChoose(boolean isCheck) {

        // Same pattern as setAllChoose, but for the district labels and their "all" button.
        nAreaAll.setBackgroundResource(isCheck ? R.drawable.btn_line_main : R.drawable.btn_line_screen);
        nAreaAll.setTextColor(getResources().getColor(isCheck ? R.color.main_color : R.color.minor_text));
        if (isCheck) {
            mAreaLa.clearAllSelect();
        }
    }


    //大分类
    private void initProjectLv(List<SetItemBean> lists) {

        // Each label shows the project name, while its data stays the SetItemBean that
        // getProjectIds later reads.
        mProjectLa.setLabels(lists, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean bean) {
                return bean.getProjectName();
            }
        });

        //点击事件
        mProjectLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Tapping any project label turns the "all" button off, both in style and in
                // isAllChoose.
                nAllTv.setBackgroundResource(R.drawable.btn_line_screen);
                nAllTv.setTextColor(getResources().getColor(R.color.minor_text));
                isAllChoose = false;
            }
        });

    }
    //区域
    private void initAreaLv(List<DistrictBean> lists) {

        // Each label shows the district name; the DistrictBean is kept as data for getAreaIds.
        mAreaLa.setLabels(lists, new LabelsView.LabelTextProvider<DistrictBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, DistrictBean bean) {
                return bean.getName();
            }
        });
        //点击事件
        mAreaLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Tapping any district label turns the district "all" button off, both in style
                // and in isAreaAllChoose.
                nAreaAll.setBackgroundResource(R.drawable.btn_line_screen);
                nAreaAll.setTextColor(getResources().getColor(R.color.minor_text));
                isAreaAllChoose = false;
            }
        });

    }

    /**
     * The label positions 0, 1 and 2 become the sex values "0", "1" and "2"; position 0 is
     * preselected to match the default.
     */
    private void initSexLv() {
        ArrayList<String> sexLists = new ArrayList<>();
        sexLists.add("不限");
        sexLists.add("男");
        sexLists.add("女");
        mSexLa.setLabels(sexLists);
        mSexLa.setSelects(new int[]{0});
        mSexLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    LogCat.e("================"+position);
                    // Only the newly selected label is stored; for example, picking "女" at
                    // position 2 sets sex to "2".
                    sex = String.valueOf(position);
                }
            }
        });
    }

    /**
     * The age labels map by position onto the minAge and maxAge strings in the listener below;
     * position 0 is preselected as "all".
     */
    private void initAgeLv() {

        ArrayList<String> ageLists = new ArrayList<>();
        ageLists.add("全部");
        ageLists.add("18-25岁");
        ageLists.add("26-32岁");
        ageLists.add("32岁以上");
        mAgeLa.setLabels(ageLists);
        mAgeLa.setSelects(new int[]{0});
        mAgeLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    LogCat.e("================"+position);
                    // For example, "26-32岁" at position 2 sets minAge "26" and maxAge "32", and
                    // position 0 sets both back to null.
                    switch (position) {
                        case 0:
                            minAge = null;
                            maxAge = null;
                            break;
                        case 1:
                            minAge = "18";
                            maxAge = "25";
                            break;
                        case 2:
                            minAge = "26";
                            maxAge = "32";
                            break;
                        case 3:
                            minAge = "32";
                            maxAge = "100";
                            break;
                    }
                }
            }
        });
    }

    /**
     * A type of 1 fills the start time; any other value fills the end time.
     */
    public void chooseTime(final int type){

        // Time.month counts from 0, which is why month+1 is passed to the picker below; in March
        // t.month is 2 and the picker gets 3.
        Time t = new Time();
        t.setToNow();
        int year = t.year;    //年
        int month = t.month;  //月
        int day = t.monthDay; //日
        int hour = t.hour;    //时
        int minute = t.minute; //分
        LogCat.e("====year==="+year+"====mouth===="+month+"====day===="+day+"====hour===="+hour+"====minute===="+minute);
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        // The earliest selectable date is year 2019 with the current month and day, and the latest
        // is fixed; the picker opens on the current date and time.
        picker.setDateRangeStart(2019, month+1, day);
        picker.setDateRangeEnd(2050, 11, 11);
        picker.setSelectedItem(year, month+1, day, hour, minute);
        picker.setTopLineColor(0x990091F7);
        picker.setLabelTextColor(0xFF0091F7);
        picker.setDividerColor(0xFF0091F7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                // The picker's parts are joined into one string that is both shown in the view and
                // sent as the search bound.
                String time = year+"-"+month+"-"+day+" "+hour+":"+minute;
                LogCat.e("==========时间是==========="+time);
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
    //获取已选活动id
    public String getProjectIds() {

        // Joins the ids of the selected project labels with commas; with no selection, null is
        // returned and no project filter is sent.
        StringBuilder builderId = new StringBuilder();
        List<SetItemBean> data = mProjectLa.getSelectLabelDatas();
        if (data != null && data.size() > 0) {
            for (int i = 0;i < data.size();i ++) {
                builderId.append(data.get(i).getProjectId());
                builderId.append(",");
            }

            // Every id is followed by a comma, so the last character is dropped; for example,
            // "3,7," becomes "3,7".
            return builderId.toString().trim().substring(0,builderId.toString().trim().length()-1);

        } else {
            return null;
        }
    }
    //获取区域code
    public String getAreaIds() {

        // Same joining as getProjectIds, using district ids from the area labels; with no
        // selection it returns null.
        StringBuilder builderId = new StringBuilder();
        List<DistrictBean> data = mAreaLa.getSelectLabelDatas();
        if (data != null && data.size() > 0) {
            for (int i = 0;i < data.size();i ++) {
                builderId.append(data.get(i).getId());
                builderId.append(",");
            }

            return builderId.toString().trim().substring(0,builderId.toString().trim().length()-1);

        } else {
            return null;
        }
    }


    private void initFindList (List<SaleTimeBean> lists) {

        // The adapter is created on the first result only; later results pass the list to
        // notifyChanged.
        if (personAdapter == null) {
            personAdapter = new FindPersonAdapter(lists,mContext);
            mListLv.setAdapter(personAdapter);
        } else {
            personAdapter.notifyChanged(lists);
        }
        //点击事件
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener is set again on every call; it stores a see-type of "2" and the
                // order id of the row at that position in records before opening the detail
                // screen.
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ORDER_ID",records.get(position).getOrderId());
                startAnimActivity(SaleInfoActivity.class);
            }
        });
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_find_person;
    }
}
