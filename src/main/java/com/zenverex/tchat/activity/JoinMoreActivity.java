/*
 * Shows a paged list of organized-game orders for the saved city and opens the detail screen for a
 * tapped row. init requests page one through JoinMorePresenter. Pull-to-refresh restarts from page
 * 1 and load-more asks for the next page. organizeListSuc replaces or extends the shown list, and
 * initOrganizeList binds that list to a JoinGameAdapter.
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
import com.zenverex.tchat.adapter.JoinGameAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.mvp.contract.JoinMoreContract;
import com.zenverex.tchat.mvp.presenter.JoinMorePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.List;

/**
 * 好友列表
 */
public class JoinMoreActivity extends MvpBaseActivity<JoinMorePresenter> implements JoinMoreContract.View {
    private static String TAG = "join";
    private ListView mListLv;
    private RefreshLayout mRefreshRl;
    private int mPage = 1;
    private int size = 10;
    private JoinGameAdapter gameAdapter;
    private List<OrganizeOrderBean> orderBeans;
    private String cityId;

    @Override
    protected int loadLayout() {
        return R.layout.activity_join_more;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("好友列表");
        // The city code is read once, and every page request reuses it.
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

    private void getPageOne() {
        mPage = 1;
        mPresenter.organizeList(cityId, mPage, size, mContext, false);
    }

    private void getMorePage() {
        // Advances to the next page before requesting it. With size 10, the third request fetches
        // rows 21 to 30.
        mPage++;
        mPresenter.organizeList(cityId, mPage, size, mContext, true);
    }

    @Override
    protected JoinMorePresenter setPresenter() {
        return new JoinMorePresenter();
    }

    @Override
    public void organizeListSuc(List<OrganizeOrderBean> orderBeans, boolean isLoadMore) {
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            // An empty page during load-more marks the end of the data. A later refresh clears
            // that mark through setNoMoreData(false).
            if (orderBeans.size() > 0) {
                //加载更多
                this.orderBeans.addAll(orderBeans);
                initOrganizeList(this.orderBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            mRefreshRl.setNoMoreData(false);
            // A refresh replaces the backing list, and later load-more results are appended to it.
            this.orderBeans = orderBeans;
            initOrganizeList(this.orderBeans);
        }
    }

    private void initOrganizeList(List<OrganizeOrderBean> orderBeans) {
        if (null == gameAdapter) {
            gameAdapter = new JoinGameAdapter(orderBeans, mContext);
            mListLv.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyChanged(orderBeans);
        }
        // The click listener indexes the orderBeans field at tap time, so it follows the list
        // after refreshes and appends.
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ACTIVITY_ID", JoinMoreActivity.this.orderBeans.get(position).getId());
                kingData.putData("TEAM_ID", JoinMoreActivity.this.orderBeans.get(position).getTeamId());
                startAnimActivity(GameDetailActivity.class);
            }
        });
    }
}
