/*
 * Shows a paged list of SaleTimeBean records for the city code from TokenUtil. Refresh reloads
 * page 1 and replaces the list, while load-more requests the next page and appends it. getListSuc
 * receives the isMore flag given to findPersonList and uses it to choose between the two. Tapping
 * a row stores that record's order id in kingData and opens SaleInfoActivity.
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
import com.zenverex.tchat.adapter.FindPersonAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.mvp.contract.FindMoreContract;
import com.zenverex.tchat.mvp.presenter.FindMorePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

public class FindMoreActivity extends MvpBaseActivity<FindMorePresenter> implements FindMoreContract.View {

    private static String TAG = "find";
    private ListView mListLv;
    private RefreshLayout mRefreshRl;

    private FindPersonAdapter personAdapter;
    private List<SaleTimeBean> records;

    private String cityId;
    /**
     * mPage is 1-based and rises only in getMorePage; size is the row count sent with each
     * request.
     */
    private int mPage=1;
    private int size=10;

    public FindMoreActivity() {
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_find_more;
    }

    @Override
    protected FindMorePresenter setPresenter() {
        return new FindMorePresenter();
    }

    @Override
    protected void init() {
        super.init();
        initTitle("好友列表");
        cityId= TokenUtil.getCityCode();
        getPageOne();

        //刷新
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPageOne();
            }
        });
        //加载
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getMorePage();
            }
        });
    }

    private void getPageOne(){
        // After pages 1 to 3 have loaded, a refresh starts again from page 1, and the next
        // load-more asks for page 2.
        mPage=1;
        mPresenter.findPersonList(cityId,mPage,size,mContext,false);
    }

    private void getMorePage(){
        // The page is raised before the request, so from page 1 the first load-more asks for page
        // 2.
        mPage+=1;
        mPresenter.findPersonList(cityId,mPage,size,mContext,true);
    }

    @Override
    public void getListSuc(List<SaleTimeBean> recordsN,boolean isMore) {
        if (isMore){
            mRefreshRl.finishLoadMore(true);
            if (recordsN.size()>0){
                // A first page that failed leaves records null; the list is started here.
                if (this.records == null) this.records = new ArrayList<>();
                this.records.addAll(recordsN);
                initFindList(this.records);
            }else {
                // An empty page leaves the list unchanged and marks load-more as having no more
                // data.
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        }else {
            mRefreshRl.finishRefresh(true);
            // Clears any no-more-data state left by an earlier empty page, so load-more works
            // again after a refresh.
            mRefreshRl.setNoMoreData(false);
            this.records=recordsN;
            initFindList(records);
        }
    }

    private void initFindList(List<SaleTimeBean> list) {
        // The adapter is created once; later calls pass the list to notifyChanged instead of
        // setting a new adapter.
        if (personAdapter==null){
            personAdapter=new FindPersonAdapter(list,mContext);
            mListLv.setAdapter(personAdapter);
        }else {
            personAdapter.notifyChanged(list);
        }
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看订单
                kingData.putData("SEE_TYPE","2");
                // The click reads the records field when the row is tapped, so the position
                // indexes the list as last set by getListSuc.
                kingData.putData("ORDER_ID",records.get(position).getOrderId());
                startAnimActivity(SaleInfoActivity.class);
            }
        });
    }

}
