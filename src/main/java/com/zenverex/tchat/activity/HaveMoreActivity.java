/*
 * Shows a paged list of entries for the city code stored by TokenUtil. init loads page 1 and wires
 * pull-to-refresh to reload page 1 and load-more to request the next page. The presenter answers
 * through haveTimeSuc, whose isLoad flag says whether to append or replace. Tapping an item stores
 * a view type and its order id in kingData and opens SaleOrderActivity.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.HaveTimeAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.mvp.contract.HaveMoreContract;
import com.zenverex.tchat.mvp.presenter.HaveMorePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.List;

/**
 * ================================================
 * 交友列表
 *
 * ================================================
 */

public class HaveMoreActivity extends MvpBaseActivity<HaveMorePresenter> implements HaveMoreContract.View {
    private static String TAG = "have";

    //控件
    private RefreshLayout mRefreshRl;
    private ListView mListLv;

    //数据
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    private String cityId;
    private HaveTimeAdapter timeAdapter;
    private List<HaveTimeBean> haveTimeBeans;


    @Override
    protected void init() {
        super.init();
        initTitle("好友列表");

        cityId = TokenUtil.getCityCode();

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
        mPresenter.haveTimeList(cityId, mPage, size, mContext,false);
    }
    private void getMorePage(){
        // Incremented before the request; after page 1 the first load-more asks for page 2, and an
        // empty result does not roll it back.
        mPage++;
        mPresenter.haveTimeList(cityId,mPage,size, mContext,true);
    }

    @Override
    protected HaveMorePresenter setPresenter() {
        return new HaveMorePresenter();
    }

    @Override
    public void haveTimeSuc(List<HaveTimeBean> haveTimeBeans, boolean isLoad) {
        // A load-more appends to the current list, and an empty page stops further load-more.
        if(isLoad){
            mRefreshRl.finishLoadMore(true);
            if(haveTimeBeans.size() > 0){
                this.haveTimeBeans.addAll(haveTimeBeans);
                initHaveList(this.haveTimeBeans);
            }else{
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        }else{
            mRefreshRl.finishRefresh(true);
            // Clears any earlier no-more-data state so loading more works again after a refresh.
            mRefreshRl.setNoMoreData(false);
            // The returned list becomes the backing list that later pages are appended to.
            this.haveTimeBeans = haveTimeBeans;
            initHaveList(this.haveTimeBeans);
        }


    }


    private void initHaveList(List<HaveTimeBean> haveTimeBeans){
        if(timeAdapter == null){
            timeAdapter = new HaveTimeAdapter(haveTimeBeans, mContext);
            mListLv.setAdapter(timeAdapter);
        }else{
            timeAdapter.notifyChanged(haveTimeBeans);
        }

        // Set again on each update; it reads the current haveTimeBeans when tapped, so the
        // position maps into the latest list.
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values stored here are read by SaleOrderActivity under these keys, so the keys
                // must match there.
                kingData.putData("SEE_TYPE","2");
                kingData.putData("ORDER_ID",HaveMoreActivity.this.haveTimeBeans.get(position).getOrderId());
                startAnimActivity(SaleOrderActivity.class);
            }
        });

    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_have_more;
    }


}
