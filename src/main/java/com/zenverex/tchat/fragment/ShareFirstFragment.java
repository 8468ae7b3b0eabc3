/*
 * Lists records in pages of 10: first display and pull-to-refresh load page 1 and replace the
 * list, while load-more requests the next page and appends it. The presenter answers in
 * getListSuc, whose isMore flag tells a load-more from a refresh, or in onFailBack. mPage is the
 * state shared between the requests and those callbacks. After every success the record total is
 * posted as a NumberEvent. Tapping a row's detail target opens another user's profile, and tapping
 * the row itself opens ShareSecondActivity.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.ShareSecondActivity;
import com.zenverex.tchat.activity.UserInfoActivity;
import com.zenverex.tchat.adapter.ShareFirstAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.ShareFirstBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.event.NumberEvent;
import com.zenverex.tchat.mvp.contract.ShareFirstContract;
import com.zenverex.tchat.mvp.presenter.ShareFirstPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareFirstFragment extends MvpLazyFragment<ShareFirstPresenter> implements ShareFirstContract.View {
    private static String TAG = "share";

    private ListView mListLv;
    private LinearLayout mNoDate;
    private RefreshLayout mRefreshRl;

    private List<ShareFirstBean.RecordsBean> recordsBeans;

    private ShareFirstAdapter firstAdapter;

    /**
     * Holds the last page asked for, counted from 1; a refresh resets it to 1 and load-more raises
     * it. Example: after pages 1 and 2 it is 2, the next load-more asks for 3, and a failure
     * brings it back to 2.
     */
    private int mPage = 1;

    @Override
    protected void init() {
        super.init();
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOnePage();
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
     * The third argument false marks the reply as a refresh, so getListSuc replaces the list
     * rather than appending to it.
     */
    private void getOnePage() {
        mPage = 1;
        mPresenter.recruitAllUser(mPage, 10, false,mContext);
    }

    private void getMorePage() {
        // The page is moved forward before the reply comes back; an empty reply ends paging rather
        // than stepping the page back, and a failed one is stepped back in onFailBack.
        mPage += 1;
        mPresenter.recruitAllUser(mPage, 10, true,mContext);
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");

        getOnePage();
    }


    @Override
    protected ShareFirstPresenter setPresenter() {
        return new ShareFirstPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_share_first;
    }


    @Override
    public void getListSuc(ShareFirstBean bean, boolean isMore) {
        if (isMore) {
            mRefreshRl.finishLoadMore(true);

            // An empty page, or one without records, means there is nothing more; the footer
            // switches to "no more data" and the list stays as it is.
            if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                // Appends to the list given by the first page, or starts it if no refresh set
                // recordsBeans.
                if (recordsBeans == null) recordsBeans = new ArrayList<>();
                recordsBeans.addAll(bean.getRecords());

                initList(recordsBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // Clears the no-more-data state that an earlier empty load-more set, so pulling up
            // works again after a refresh.
            mRefreshRl.setNoMoreData(false);//恢复上拉状态
            // The refresh takes the reply's own list as recordsBeans, and later load-mores append
            // to it.
            recordsBeans = bean.getRecords();

            //空视图
            if (recordsBeans != null && recordsBeans.size() > 0) {
                mNoDate.setVisibility(View.GONE);
            } else {
                mNoDate.setVisibility(View.VISIBLE);
            }

            initList(recordsBeans);
        }

        // Posted for both refresh and load-more, with the total reported by that reply.
        EventBus.getDefault().post(new NumberEvent(bean.getTotal()));

    }

    @Override
    public void onFailBack() {
        // Both are finished because the callback does not say which kind of request failed.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // A refresh sets the page to 1 first, so a raised page is a failed load-more's.
        if (mPage > 1) mPage--;
    }


    private void initList(List<ShareFirstBean.RecordsBean> list) {
        if (firstAdapter == null) {
            firstAdapter = new ShareFirstAdapter(list);
            mListLv.setAdapter(firstAdapter);
        } else {
            firstAdapter.notifyChanged(list);
        }


        // Like the row listener below, this is set again on every initList call and replaces the
        // old one.
        firstAdapter.setOnItemClickListener(new ShareFirstAdapter.OnPersonListener() {
            @Override
            public void onDetailClick(View view, int position, String account) {

                // Tapping one's own entry, where the row's account matches the signed-in account,
                // does nothing.
                if (!TextUtils.equals(DemoCache.getAccount(),account)) {
                    kingData.putData("USER_ID",account);
                    startAnimActivity(UserInfoActivity.class);
                }

            }
        });

        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads recordsBeans at tap time, the list last passed to the adapter, so position
                // i lines up with the shown row. The stored value is the record id, not the
                // account used above.
                kingData.putData("USER_ID",recordsBeans.get(i).getId());
                startAnimActivity(ShareSecondActivity.class);
            }
        });
    }
}
