/*
 * Requests one page of orders through orderSearch for DoingFragment and returns the page's records
 * to getListSuc. The endpoint and callback shape match CompletePresenter's, so requests here
 * differ from that presenter's only in the argument values the caller passes. On failure the base
 * observer's handling runs, and then onFailBack notifies the fragment.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.fragment.DoingFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.DoingContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Pages the in-progress order list; the second search argument is orderType, as in
 * CompletePresenter.
 */
public class DoingPresenter extends BasePresenter<DoingFragment> implements DoingContract.Presenter {

    @Override
    public void getOrderList(String orderStatus, String orderType, int p, int requestCount, Context context, boolean isLoadMore) {
        RetrofitFactory.apiService().orderSearch(orderStatus, orderType, p, requestCount).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<OrderBean>>(context, true) {
                    @Override
                    public void onSuccess(BaseListBean<OrderBean> bean) {
                        // isLoadMore is passed through so the view can tell a load-more page from a
                        // refresh.
                        getIView().getListSuc(bean.getRecords(), isLoadMore);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // super.onFailure is kept so the base error handling is not lost when the
                        // fragment is notified.
                        super.onFailure(errCode, msg);
                        getIView().onFailBack();
                    }
                });
    }
}
