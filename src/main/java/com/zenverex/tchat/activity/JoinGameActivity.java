/*
 * Shows a filterable, paged list of organized-game orders and opens a detail screen for the tapped
 * one. init asks JoinGamePresenter for a banner, the project labels and the city's districts,
 * builds fixed head-count and price labels, then requests page one; results come back through the
 * *Suc callbacks. showChoose switches which filter panel is open. Label listeners and the time
 * picker write the chosen filters into fields, and getPageOne and getMorePage read those fields
 * afresh each time they build a query. Refresh restarts at page 1, load-more asks for the next
 * page, and the callback either appends rows or marks the end.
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
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.JoinGameAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.mvp.contract.JoinGameContract;
import com.zenverex.tchat.mvp.presenter.JoinGamePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找组局
 */
public class JoinGameActivity extends MvpBaseActivity<JoinGamePresenter> implements JoinGameContract.View {
    private static String TAG = "join";
    private TextView nProjectTv;
    private TextView nTimeTv;
    private TextView nNumTv;
    private TextView nPriceTv;
    private TextView nAreaTv;
    private LinearLayout nOtherLl;
    private LinearLayout nUpLl;
    private View mLineV;
    private ImageView mImgTop;
    private LabelsView mProjectLa;
    private LinearLayout mScreenTime;
    private TextView nAllTv;
    private LabelsView mNumLa;
    private LabelsView mPriceLa;
    private LabelsView mAreaLa;
    private TextView nAreaAll;
    private ListView mListLv;
    private RefreshLayout mRefreshRl;
    private TextView nSearchTv;
    private TextView nAccurateTv;
    private TextView nStartTime;
    private TextView nEndTime;
    /**
     * Which filter panel is open: 0 means all panels are collapsed, and 1 to 5 select time,
     * project, head-count, price and area, as used by showChoose.
     */
    private int chooseIndex;
    /**
     * Set only by the time picker (type 1). onClickSet checks it before it lets the end time be
     * chosen.
     */
    private String searchStartDate;
    private String searchEndDate;
    private Drawable navBottom;
    private Drawable navUp;
    private String sex = "0";
    private String city;
    /**
     * The null/null pair (label "不限") leaves the head-count bounds out of the filter. The label
     * listener sets both values together.
     */
    private String minPeople;
    private String maxPeople;
    private String minAge;
    private String maxAge;
    private String minPrice;
    private String maxPrice;
    /**
     * Page counter for the order query. getPageOne resets it to 1 and getMorePage increments it
     * before each load-more request.
     */
    private int mPage = 1;
    private int size = 10;
    private JoinGameAdapter gameAdapter;
    /**
     * Rows currently shown. A refresh replaces this list and a load-more appends to it. The item
     * click listener reads it at click time, so a tap always indexes the latest list.
     */
    private List<OrganizeOrderBean> orderBeans;
    private List<DistrictBean> districtBeans;
    private List<SetItemBean> setItemBeans;
    /**
     * True while the "all projects" button is on, which means no project label is meant to be
     * selected. A project label click turns it off.
     */
    private boolean isAllChoose = true;
    private boolean isAreaAllChoose = true;
    private Drawable sortUp;
    private Drawable sortBottom;

    @Override
    protected int loadLayout() {
        return R.layout.activity_join_game;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("以下是发布了组局信息的人");
        setTitleTips("");
        // The city code is read once here and reused for both the district request and every order
        // query.
        city = TokenUtil.getCityCode();
        navBottom = getResources().getDrawable(R.mipmap.icon_bottom_arrer);
        navUp = getResources().getDrawable(R.mipmap.icon_up_arrer);
        // setCompoundDrawables draws a drawable only within its bounds, so each arrow is given its
        // intrinsic size here, before showChoose and clearText attach it to the header texts.
        navBottom.setBounds(0, 0, navBottom.getMinimumWidth(), navBottom.getMinimumHeight());
        navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());

        sortUp = getResources().getDrawable(R.mipmap.icon_sort_up);
        sortBottom = getResources().getDrawable(R.mipmap.icon_sort_bottom);
        sortUp.setBounds(0, 0, sortUp.getMinimumWidth(), sortUp.getMinimumHeight());
        sortBottom.setBounds(0, 0, sortBottom.getMinimumWidth(), sortBottom.getMinimumHeight());

        // These three requests are independent, and their results arrive through getBannerSuc,
        // activitySetSuccess and getDistrictSuc. The first order page is requested right after
        // them with whatever filters exist at that moment.
        mPresenter.getBanner("4", mContext);
        mPresenter.activitySet(mContext);
        mPresenter.getDistrict(city, mContext);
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

    /**
     * Starts the query over from page 1. The false flag tells getOrderListSuc to replace the list
     * instead of appending to it.
     */
    private void getPageOne() {
        mPage = 1;
        // Every filter field is read at call time, so a label change takes effect only on the next
        // search, refresh or load-more.
        mPresenter.getOrderList(getProjectIds(), minPeople, maxPeople, minPrice, maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, getAreaIds(), mPage, size, mContext, false);
    }

    private void getMorePage() {
        // Advances the page before the request, so with size 10 the second call asks for page 2,
        // which holds rows 11 to 20.
        mPage++;
        mPresenter.getOrderList(getProjectIds(), minPeople, maxPeople, minPrice, maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, getAreaIds(), mPage, size, mContext, true);
    }

    @Override
    protected JoinGamePresenter setPresenter() {
        return new JoinGamePresenter();
    }

    @Override
    public void getBannerSuc(BannerBean bean) {
        glide(bean.getBannerurl(), mImgTop);
    }

    @Override
    public void getDistrictSuc(List<DistrictBean> districtBeans) {
        //地区
        this.districtBeans = districtBeans;
        // The area labels are rebuilt from the fresh district list, and the label listener is set
        // up again with them.
        initAreaLv(this.districtBeans);
    }

    @Override
    public void activitySetSuccess(List<SetItemBean> setItemBeans) {
        this.setItemBeans = setItemBeans;
        // The project labels come from the server. The head-count and price labels are fixed, and
        // they are built at the same point so all filter panels are populated together.
        initProjectLv(this.setItemBeans);
        initNumLv();
        initPriceLv();
    }

    @Override
    public void getOrderListSuc(List<OrganizeOrderBean> orderBeans, boolean isLoadMore) {
        // On a load-more, an empty page ends paging: the footer is switched to "no more data", and
        // the rows already shown stay unchanged.
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            if (orderBeans.size() > 0) {
                //加载更多
                this.orderBeans.addAll(orderBeans);
                initOrganizeList(this.orderBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // A refresh re-enables load-more, which a previous empty page may have turned off.
            mRefreshRl.setNoMoreData(false);
            // The returned list becomes the backing list itself, so later load-more results are
            // appended to it in place.
            this.orderBeans = orderBeans;
            initOrganizeList(this.orderBeans);
        }
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_join_accurate_tv://精准搜索
                startAnimActivity(SearchActivity.class);
                break;
            case R.id.ay_join_other_ll://其他
                // Selecting index 0 collapses every panel and resets all header texts to their
                // closed style.
                chooseIndex = 0;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_time_tv:
                chooseIndex = 1;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_project_tv:
                chooseIndex = 2;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_num_tv:
                chooseIndex = 3;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_price_tv:
                chooseIndex = 4;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_area_tv:
                chooseIndex = 5;
                showChoose(chooseIndex);
                break;
            case R.id.ay_join_search_tv:
                // The search button closes the panels, then queries page 1 with the filters chosen
                // so far.
                chooseIndex = 0;
                showChoose(chooseIndex);
                getPageOne();
                break;
            case R.id.ay_join_all_tv:
                // The "all" buttons toggle. Turning one on clears that panel's label selection,
                // and turning it off only restyles the button.
                isAllChoose = !isAllChoose;
                setAllChoose(isAllChoose);
                break;
            case R.id.ay_join_area_all:
                isAreaAllChoose = !isAreaAllChoose;
                setAreaAllChoose(isAreaAllChoose);
                break;
            case R.id.ay_join_start_time:
                chooseTime(1);
                break;
            case R.id.ay_join_end_time:
                // The end time can be picked only after a start time has been set. Otherwise a
                // toast is shown and the picker does not open.
                if (null == searchStartDate || searchStartDate.isEmpty()) {
                    ToastSystemInfo("请先选择开始时间");
                } else {
                    chooseTime(2);
                }
                break;
        }
    }

    /**
     * Each panel is shown only for its index. For example, index 2 shows the project labels, the
     * exact-search entry and the "all projects" button, and hides the other panels. nAllTv is
     * visible only for index 0 or 2, and at 0 its container nUpLl is hidden anyway.
     */
    private void showChoose(int index) {
        mScreenTime.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mProjectLa.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        nAccurateTv.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mNumLa.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        mPriceLa.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        mAreaLa.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        nAreaAll.setVisibility(index == 5 ? View.VISIBLE : View.GONE);
        nAllTv.setVisibility(index == 1 || index == 3 || index == 4 || index == 5 ? View.GONE : View.VISIBLE);
        nUpLl.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // All headers are reset to the secondary color with a down arrow first, so the switch
        // below only has to highlight the one header that is open.
        clearText();
        switch (index) {
            case 1://时间
                nTimeTv.setTextColor(getResources().getColor(R.color.main_text));
                nTimeTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 2://项目
                nProjectTv.setTextColor(getResources().getColor(R.color.main_text));
                nProjectTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 3://人数
                nNumTv.setTextColor(getResources().getColor(R.color.main_text));
                nNumTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 4://价格
                nPriceTv.setTextColor(getResources().getColor(R.color.main_text));
                nPriceTv.setCompoundDrawables(null, null, navUp, null);
                break;
            case 5://地区
                nAreaTv.setTextColor(getResources().getColor(R.color.main_text));
                nAreaTv.setCompoundDrawables(null, null, navUp, null);
                break;
        }
    }

    private void clearText() {
        nTimeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nProjectTv.setTextColor(getResources().getColor(R.color.minor_text));
        nNumTv.setTextColor(getResources().getColor(R.color.minor_text));
        nPriceTv.setTextColor(getResources().getColor(R.color.minor_text));
        nAreaTv.setTextColor(getResources().getColor(R.color.minor_text));

        nTimeTv.setCompoundDrawables(null, null, navBottom, null);
        nProjectTv.setCompoundDrawables(null, null, navBottom, null);
        nNumTv.setCompoundDrawables(null, null, navBottom, null);
        nPriceTv.setCompoundDrawables(null, null, navBottom, null);
        nAreaTv.setCompoundDrawables(null, null, navBottom, null);
    }

    private void setAllChoose(boolean isAllChoose) {
        // The styling reflects the state. When the button is on, the selected project labels are
        // cleared, so the next query is built from an empty project selection.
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

    //项目
    private void initProjectLv(List<SetItemBean> setItemBeans) {
        // Each label shows the project name but carries the whole SetItemBean, so getProjectIds
        // can read the id from the selected data.
        mProjectLa.setLabels(setItemBeans, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean data) {
                return data.getProjectName();
            }
        });
        mProjectLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Picking any project label switches the "all" button off, so both states can't
                // appear active at once.
                nAllTv.setBackgroundResource(R.drawable.btn_line_screen);
                nAllTv.setTextColor(getResources().getColor(R.color.minor_text));
                isAllChoose = false;
            }
        });
    }

    //人数
    private void initNumLv() {
        ArrayList<String> string = new ArrayList<>();
        string.add("不限");
        string.add("2-8");
        string.add("8-15");
        string.add("15-30");
        mNumLa.setLabels(string);
        // Position 0 ("不限") is preselected, which matches the initial null bounds of minPeople and
        // maxPeople.
        mNumLa.setSelects(0);
        mNumLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only a selection sets the bounds. For example, selecting "8-15" sets min 8 and
                // max 15, and the deselect event of the previous label is ignored.
                if (isSelect) {
                    switch (position) {
                        case 0:
                            minPeople = null;
                            maxPeople = null;
                            break;
                        case 1:
                            minPeople = "2";
                            maxPeople = "8";
                            break;
                        case 2:
                            minPeople = "8";
                            maxPeople = "15";
                            break;
                        case 3:
                            minPeople = "15";
                            maxPeople = "30";
                            break;
                    }
                }
            }
        });
    }

    //价格
    private void initPriceLv() {
        ArrayList<String> string = new ArrayList<>();
        string.add("不限");
        string.add("0~500");
        string.add("500~1000");
        mPriceLa.setLabels(string);
        // As with head-count, position 0 is preselected to match the null minPrice and maxPrice.
        mPriceLa.setSelects(0);
        mPriceLa.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    switch (position) {
                        case 0:
                            minPrice = null;
                            maxPrice = null;
                            break;
                        // "0~500" sets bounds 0 and 500. The bounds are kept as strings and passed
                        // to the presenter unchanged.
                        case 1:
                            minPrice = "0";
                            maxPrice = "500";
                            break;
                        case 2:
                            minPrice = "500";
                            maxPrice = "1000";
                            break;
                    }
                }
            }
        });
    }

    //地区
    private void initAreaLv(List<DistrictBean> districtBeans) {
        mAreaLa.setLabels(districtBeans, new LabelsView.LabelTextProvider<DistrictBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, DistrictBean data) {
                return data.getName();
            }
        });
        mAreaLa.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Picking a district switches the "all areas" button off. This mirrors the project
                // panel.
                nAreaAll.setBackgroundResource(R.drawable.btn_line_screen);
                nAreaAll.setTextColor(getResources().getColor(R.color.minor_text));
                isAreaAllChoose = false;
            }
        });
    }

    /**
     * Joins the selected project ids with commas. For example, ids 3 and 7 build "3,7,", and the
     * last character is cut to give "3,7". Returns null when nothing is selected.
     */
    public String getProjectIds() {
        StringBuilder s = new StringBuilder();
        List<SetItemBean> list = (List<SetItemBean>) mProjectLa.getSelectLabelDatas();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                s.append(list.get(i).getProjectId()).append(",");
            }
            return s.toString().trim().substring(0, s.toString().trim().length() - 1);
        }
        return null;
    }

    /**
     * Builds the area ids the same way as getProjectIds, and returns null when no district is
     * selected.
     */
    public String getAreaIds() {
        StringBuilder s = new StringBuilder();
        List<DistrictBean> list = (List<DistrictBean>) mAreaLa.getSelectLabelDatas();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                s.append(list.get(i).getId()).append(",");
            }
            return s.toString().trim().substring(0, s.toString().trim().length() - 1);
        }
        return null;
    }

    public void chooseTime(final int type) {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        // android.text.format.Time months run from 0 to 11, so month + 1 below converts to the
        // picker's 1-based months.
        int month = t.month;
        int day = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        LogCat.e("====year===" + year + "====mouth====" + month + "====day====" + day + "====hour====" + hour + "====minute====" + minute);
        DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
        picker.setDateRangeStart(2019, month + 1, day);
        picker.setDateRangeEnd(2050, 11, 11);
        // The picker opens on the current date and time.
        picker.setSelectedItem(year, month + 1, day, hour, minute);
        picker.setTopLineColor(0x99009CF7);
        picker.setLabelTextColor(0xFF009CF7);
        picker.setDividerColor(0xFF009CF7);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The picked parts are joined as "year-month-day hour:minute". The picker's string
                // fields are used unchanged.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                LogCat.e("==========时间是===========" + time);
                // A type of 1 sets the start time, and any other type sets the end time. Either
                // way the matching label is updated too.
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

    private void initOrganizeList(List<OrganizeOrderBean> orderBeans) {
        // The adapter is created once, with the first list, and later calls pass the new list to
        // notifyChanged.
        if (null == gameAdapter) {
            gameAdapter = new JoinGameAdapter(orderBeans, mContext);
            mListLv.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyChanged(orderBeans);
        }
        // The listener is replaced on every call. It indexes the orderBeans field rather than this
        // parameter, so it reads whatever list is current when the tap happens.
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected order's id and team id are stored in kingData before
                // GameDetailActivity starts.
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ACTIVITY_ID", JoinGameActivity.this.orderBeans.get(position).getId());
                kingData.putData("TEAM_ID", JoinGameActivity.this.orderBeans.get(position).getTeamId());
                startAnimActivity(GameDetailActivity.class);
            }
        });
    }
}
