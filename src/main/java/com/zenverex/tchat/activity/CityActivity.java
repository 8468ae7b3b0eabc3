/*
 * City picker. It shows the saved city name and two ways to choose a new one: a grid of hot cities
 * and an alphabetical list with a letter sidebar. init prepares the empty sorted list first and
 * then asks CityPresenter for all cities and for the hot cities. The all-city reply is turned into
 * pinyin-tagged SortModel rows, sorted and shown. Picking a city from either view saves its name
 * and id through TokenUtil, posts ChooseCityEvent and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xg.xroot.widget.NoScrollGridView;
import com.xg.xroot.widget.sortlistview.CharacterParser;
import com.xg.xroot.widget.sortlistview.PinyinComparator;
import com.xg.xroot.widget.sortlistview.SideBar;
import com.xg.xroot.widget.sortlistview.SortModel;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.HotCityAdapter;
import com.zenverex.tchat.adapter.SortAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.AllCityBean;
import com.zenverex.tchat.event.ChooseCityEvent;
import com.zenverex.tchat.mvp.contract.CityContract;
import com.zenverex.tchat.mvp.presenter.CityPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */

public class CityActivity extends MvpBaseActivity<CityPresenter> implements CityContract.View {

    private static String TAG = "city";
    private TextView mLocationTv;
    private NoScrollGridView mHotGv;
    private ListView mListLv;
    private TextView mDialogTv;
    private SideBar mSortSb;

    public SortAdapter adapter;
    private HotCityAdapter hotCityAdapter;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Backing list of the sorted adapter. The adapter is built on this same list, so rows are
     * added here and then announced with notifyDataSetChanged.
     */
    private List<SortModel> sourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private List<AllCityBean> cityBeans;
    /**
     * Kept so the hot-grid click listener can map a clicked position back to a city.
     */
    private List<AllCityBean> hotCityBeans;

    @Override
    protected int loadLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("定位");
        mLocationTv.setText(TokenUtil.getCityName());
        // initList must run before the requests so that sourceDateList, the adapter and the
        // comparator exist by the time allCitySuc arrives.
        initList();
        mPresenter.getAllCity("#", mContext);
        mPresenter.getHotCity(mContext);
    }

    @Override
    protected CityPresenter setPresenter() {
        return new CityPresenter();
    }

    @Override
    public void allCitySuc(List<AllCityBean> cityBeans) {
        this.cityBeans = cityBeans;
        setCityData(this.cityBeans);
    }

    @Override
    public void hotCitySuc(List<AllCityBean> cityBeans) {
        this.hotCityBeans = cityBeans;
        initHotCity(hotCityBeans);
    }

    private void initHotCity(List<AllCityBean> cityBeans) {
        if (hotCityAdapter == null) {
            hotCityAdapter = new HotCityAdapter(cityBeans);
            mHotGv.setAdapter(hotCityAdapter);
        } else {
            hotCityAdapter.notifyChanged(cityBeans);
        }
        // The listener reads hotCityBeans at click time, so it always matches the list the grid
        // was last given.
        mHotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TokenUtil.saveCityName(hotCityBeans.get(position).getName());
                TokenUtil.saveCityCode(hotCityBeans.get(position).getId());
                EventBus.getDefault().post(new ChooseCityEvent());
                animFinish();
            }
        });
    }

    private void initList() {
        sourceDateList = new ArrayList<>();
        adapter = new SortAdapter(this, sourceDateList);
        mListLv.setAdapter(this.adapter);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mSortSb.setTextView(mDialogTv);

        mSortSb.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row carries that letter, and the list is then left where it is.
                if (position != -1) {
                    mListLv.setSelection(position);
                }
            }
        });
        adapter.setOnItemClickListener(new SortAdapter.OnApplyListener() {
            @Override
            public void onChooseClick(View view, int position, String cityName, String cityCode) {
                // Same steps as a hot-city pick, except that the name and id come from the tapped
                // SortModel row rather than a bean.
                TokenUtil.saveCityName(cityName);
                TokenUtil.saveCityCode(cityCode);
                EventBus.getDefault().post(new ChooseCityEvent());
                animFinish();
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private void setCityData(List<AllCityBean> cityBeans) {
        // Names are copied into an array parallel to cityBeans, so index i in date and in
        // cityBeans describes the same city.
        String[] date = new String[cityBeans.size()];
        for (int i = 0; i < date.length; i++) {
            date[i] = cityBeans.get(i).getName();
        }

        // Adds to whatever the list already holds, then sorts the whole list again.
        sourceDateList.addAll(filledData(date, cityBeans));

        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);
        adapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date, List<AllCityBean> cityBeans) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            sortModel.setCityCode(cityBeans.get(i).getId());
            sortModel.setCityName(cityBeans.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            // Only the first pinyin character is kept, upper-cased. If getSelling returns
            // "beijing", sortString is "B". A name starting with a digit or symbol fails the [A-Z]
            // test below and is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
