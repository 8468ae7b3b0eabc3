/*
 * Lists nearby users in pages of 10 around a position that init reads once from TokenUtil, and
 * opens a user's profile when a row is tapped. init loads page one at once and wires
 * pull-to-refresh to getPageOne and load-more to getMorePage. NearbyPresenter answers through
 * getNearSuc or onFailBack, which fill personBeans and stop the layout's spinners. The row click
 * handler indexes personBeans, the list the adapter was last given.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.UserInfoActivity;
import com.zenverex.tchat.adapter.NearbyAdapter;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.bean.NearbyBean;
import com.zenverex.tchat.mvp.contract.NearbyContract;
import com.zenverex.tchat.mvp.presenter.NearbyPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends MvpBaseFragment<NearbyPresenter> implements NearbyContract.View{

    private ListView mListLv;
    /**
     * Page last requested. It starts at 1 and is reset to 1 by every refresh.
     */
    private int mPage = 1;
    private RefreshLayout mRefreshRl;
    /**
     * List behind the adapter. A refresh replaces it, and load-more appends to it.
     */
    private List<NearbyBean> personBeans;
    private NearbyAdapter nearbyAdapter;
    /**
     * Set once in init, so refreshes keep the first position even if TokenUtil's stored values
     * change later.
     */
    private String latitude, longitude;
    private static String TAG = "nearby";

    @Override
    protected void init() {
        super.init();
        initTitle("附近的人");
        // Position must be read before getPageOne below, because the request sends these fields.
        longitude = TokenUtil.getLon();
        latitude = TokenUtil.getLat();
        // Unlike the lazy order list, this loads as soon as init runs.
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

    private void getPageOne(){
        mPage = 1;
        // Sends longitude before latitude, page 1, a page size of 10 and loadMore false, so the
        // reply replaces the list.
        mPresenter.getNearPeople(longitude, latitude, mPage, 10, mContext, false);
    }
    /**
     * The page number moves forward before the request; onFailBack steps a failed page back, but
     * an empty page is not retried.
     */
    private void getMorePage(){
        mPage++;
        mPresenter.getNearPeople(longitude, latitude, mPage, 10, mContext, true);
    }

    @Override
    protected NearbyPresenter setPresenter() {
        return new NearbyPresenter();
    }

    /**
     * Same paging rules as the order list: an empty load-more ends paging, and a refresh
     * re-enables it. Appending starts the list if no refresh result set it; a null load-more
     * result throws.
     */
    @Override
    public void getNearSuc(List<NearbyBean> personBeans, boolean loadMore) {
        if (loadMore){
            mRefreshRl.finishLoadMore(true);
            if (personBeans.size() > 0) {
                if (this.personBeans == null) this.personBeans = new ArrayList<>();
                this.personBeans.addAll(personBeans);
                initList(this.personBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);
            // The refresh result is kept as is; no empty-state view is toggled here.
            this.personBeans = personBeans;
            // The same initList call serves both first fill and later updates.
            initList(this.personBeans);
        }
    }

    @Override
    public void onFailBack() {
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // A refresh sets the page to 1 first, so a raised page is a failed load-more's.
        if (mPage > 1) mPage--;
    }

    private void initList(List<NearbyBean> personBeans){
        // The adapter is created only for the first result; later results go to notifyChanged.
        if (nearbyAdapter == null){
            nearbyAdapter = new NearbyAdapter(personBeans);
            mListLv.setAdapter(nearbyAdapter);
        } else {
            nearbyAdapter.notifyChanged(personBeans);
        }
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped user's id under USER_ID for UserInfoActivity to read.
                kingData.putData("USER_ID", NearbyFragment.this.personBeans.get(position).getUserId());
                startAnimActivity(UserInfoActivity.class);
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_nearby;
    }
}
