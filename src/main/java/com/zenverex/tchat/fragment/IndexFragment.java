/*
 * Shows the home screen for the current city: a banner plus three short lists of orders, which
 * open other screens when tapped. getIndexDate reads the stored city from TokenUtil and asks the
 * presenter for the banner and for the three lists. Each reply arrives in its own success
 * callback, which stores the list in a field and builds or updates that list's adapter. A pull to
 * refresh asks again for the three lists but not the banner, and a ChooseCityEvent runs the full
 * load again.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.ToastUtil;
import com.xg.xroot.widget.NoScrollListView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.AroundMapActivity;
import com.zenverex.tchat.activity.CityActivity;
import com.zenverex.tchat.activity.FindPersonActivity;
import com.zenverex.tchat.activity.GameDetailActivity;
import com.zenverex.tchat.activity.HaveTimeActivity;
import com.zenverex.tchat.activity.JoinGameActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.SaleInfoActivity;
import com.zenverex.tchat.activity.SaleOrderActivity;
import com.zenverex.tchat.activity.SearchActivity;
import com.zenverex.tchat.adapter.FindPersonAdapter;
import com.zenverex.tchat.adapter.HaveTimeAdapter;
import com.zenverex.tchat.adapter.JoinGameAdapter;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.event.ChooseCityEvent;
import com.zenverex.tchat.mvp.contract.IndexContract;
import com.zenverex.tchat.mvp.presenter.IndexPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own banner adapter and banner delegate, so initBanner hands itself to
 * BGABanner to load and handle each image.
 */
public class IndexFragment extends MvpBaseFragment<IndexPresenter> implements IndexContract.View, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {

    private TextView nHaveTv;
    private TextView nFindTv;
    private TextView nJoinTv;
    private LinearLayout nSearchLl;
    private LinearLayout nTimeMore;
    private LinearLayout nFindMore;
    private LinearLayout nJoinMore;
    private RefreshLayout mRefreshRl;
    private BGABanner mImgBanner;
    private NoScrollListView mFindLv, mTimeLv, mJoinLv;
    private TextView nAddressTv;
    private ImageView nMapIv;
    private TextView nOrganizeTv;
    private static String TAG = "index";
    /**
     * cityCode and cityName are read from TokenUtil only in getIndexDate; a pull to refresh reuses
     * the cityCode cached from the last full load.
     */
    private String cityCode;
    private String cityName;

    @Override
    protected IndexPresenter setPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected void init() {
        super.init();
        getIndexDate();
        // Only pull to refresh is enabled. Each pull asks for page 1 with 10 items per list, while
        // getIndexDate asks for 30, and the banner is not fetched again.
        mRefreshRl.setEnableLoadMore(false);
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.findPersonList(cityCode, 1, 10, mContext);
                mPresenter.haveTimeList(cityCode, 1, 10, mContext);
                mPresenter.organizeList(cityCode, 1, 10, mContext);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(ChooseCityEvent event) {
        LogCat.e("===============选择城市之后=============");
        getIndexDate();
    }

    /**
     * The three list requests are sent one after another without waiting, so their replies can
     * arrive in any order and each updates only its own list.
     */
    private void getIndexDate() {
        cityName = TokenUtil.getCityName();
        cityCode = TokenUtil.getCityCode();
        // When no city name is stored, the label shows a placeholder and a toast asks the user to
        // turn on location. The requests are still sent with whatever city code is stored.
        nAddressTv.setText(TextUtils.isEmpty(cityName) ? "定位中" : cityName);
        if (TextUtils.isEmpty(cityName))
            ToastUtil.ToastSystemInfo("获取位置失败,请开启位置服务");
        mPresenter.getBanner(mContext);
        mPresenter.findPersonList(cityCode, 1, 30, mContext);
        mPresenter.haveTimeList(cityCode, 1, 30, mContext);
        mPresenter.organizeList(cityCode, 1, 30, mContext);
    }

    /**
     * Each list field holds the latest reply. The item click listeners read these fields by
     * position rather than the list passed to the init methods.
     */
    private List<SaleTimeBean> findPersonBeans;
    private List<HaveTimeBean> haveTimeBeans;
    private List<OrganizeOrderBean> organizeBeans;
    private List<BannerBean> bannerBeans;
    private FindPersonAdapter personAdapter;
    private HaveTimeAdapter timeAdapter;
    private JoinGameAdapter gameAdapter;

    @Override
    public void getBannerSuc(List<BannerBean> beans) {
        this.bannerBeans = beans;
        initBanner(bannerBeans);
    }

    @Override
    public void findPersonSuc(List<SaleTimeBean> beans) {
        // Each of the three list replies and onFail calls finishRefresh, so the pull indicator
        // closes on the first reply that arrives, not after all three.
        mRefreshRl.finishRefresh();
        this.findPersonBeans = beans;
        initFindList(findPersonBeans);
    }

    @Override
    public void haveTimeSuc(List<HaveTimeBean> beans) {
        mRefreshRl.finishRefresh();
        this.haveTimeBeans = beans;
        initHaveTimeList(haveTimeBeans);
    }

    @Override
    public void organizeListSuc(List<OrganizeOrderBean> beans) {
        mRefreshRl.finishRefresh();
        this.organizeBeans = beans;
        initOrganizeList(organizeBeans);
    }

    @Override
    public void onFail() {
        mRefreshRl.finishRefresh();
    }

    /**
     * Turns the banner beans into a list of image URLs. A null or empty reply gives an empty list,
     * so the banner is still given data and shows no images.
     */
    private void initBanner(List<BannerBean> bannerBeans) {
        List<String> imgs = new ArrayList<>();
        if (bannerBeans != null && bannerBeans.size() > 0) {
            for (int i = 0; i < bannerBeans.size(); i++) {
                imgs.add(bannerBeans.get(i).getBannerurl());
            }
        }
        mImgBanner.setData(imgs, null);
        mImgBanner.setAdapter(this);
        mImgBanner.setDelegate(this);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        glide(model, itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ft_index_search_ll:
                startAnimActivity(SearchActivity.class);
                break;
            case R.id.ft_index_time_more:
                startAnimActivity(HaveTimeActivity.class);
                break;
            case R.id.ft_index_find_more:
                startAnimActivity(FindPersonActivity.class);
                break;
            case R.id.ft_index_join_more:
                startAnimActivity(JoinGameActivity.class);
                break;
            case R.id.ft_index_find_tv:
                startAnimActivity(FindPersonActivity.class);
                break;
            case R.id.ft_index_have_tv:
                startAnimActivity(HaveTimeActivity.class);
                break;
            case R.id.ft_index_join_tv:
                startAnimActivity(JoinGameActivity.class);
                break;
            case R.id.ft_index_address_tv:
                startAnimActivity(CityActivity.class);
                break;
            case R.id.ft_index_organize_tv:
                startAnimActivity(OrganizeActivity.class);
                break;
            case R.id.ft_index_map_iv:
                startAnimActivity(AroundMapActivity.class);
                break;
        }
    }

    /**
     * The adapter is created and attached on the first reply, and later replies go through
     * notifyChanged. The same pattern is used by the other two list builders.
     */
    private void initFindList(List<SaleTimeBean> beans) {
        if (personAdapter == null) {
            personAdapter = new FindPersonAdapter(beans, mContext);
            mFindLv.setAdapter(personAdapter);
        } else {
            personAdapter.notifyChanged(beans);
        }
        // The click listener is set again on every reply. It replaces the previous one, so only
        // one is active at a time.
        mFindLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order id and SEE_TYPE "2" are put into kingData before the new screen
                // starts, so that screen can read them once it opens.
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ORDER_ID", findPersonBeans.get(position).getOrderId());
                startAnimActivity(SaleInfoActivity.class);
            }
        });
    }

    private void initHaveTimeList(List<HaveTimeBean> beans) {
        if (timeAdapter == null) {
            timeAdapter = new HaveTimeAdapter(beans, mContext);
            mTimeLv.setAdapter(timeAdapter);
        } else {
            timeAdapter.notifyChanged(beans);
        }
        mTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ORDER_ID", haveTimeBeans.get(position).getOrderId());
                startAnimActivity(SaleOrderActivity.class);
            }
        });
    }

    private void initOrganizeList(List<OrganizeOrderBean> beans) {
        if (gameAdapter == null) {
            gameAdapter = new JoinGameAdapter(beans, mContext);
            mJoinLv.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyChanged(beans);
        }
        mJoinLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("SEE_TYPE", "2");
                // Organize items pass both an activity id and a team id, unlike the other two
                // lists, which pass only ORDER_ID.
                kingData.putData("ACTIVITY_ID", organizeBeans.get(position).getId());
                kingData.putData("TEAM_ID", organizeBeans.get(position).getTeamId());
                startAnimActivity(GameDetailActivity.class);
            }
        });
    }
}
