/*
 * Drives a fragment's order list with three requests: a paged search, a delete for ordinary orders
 * and a delete for organize orders. Each method builds its request from apiService(), applies the
 * SwitchSchedulers transformer and subscribes with a BaseObserver. The methods share no state
 * besides the attached view. Only the list search overrides onFailure, so it is the only call that
 * tells the fragment when a request fails.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.fragment.AlreadySendFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.AlreadySendContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class AlreadySendPresenter extends BasePresenter<AlreadySendFragment> implements AlreadySendContract.Presenter {
    @Override
    public void getOrderList(String orderStatus, String orderType, int pageNum, int pageSize, Context context, boolean isLoadMore) {
        // isLoadMore is not part of the request; the observer captures it and hands it back to
        // getListSuc together with the records.
        RetrofitFactory.apiService()
                .orderSearch(orderStatus, orderType, pageNum, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<OrderBean>>(context, true) {
                    @Override
                    public void onSuccess(BaseListBean<OrderBean> bean) {
                        // Only getRecords() is forwarded, so any other fields of the BaseListBean
                        // stop here.
                        getIView().getListSuc(bean.getRecords(), isLoadMore);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base handler runs first, then onFailBack, so the fragment is told of
                        // the failure only after BaseObserver's own handling has finished.
                        super.onFailure(code, msg);
                        getIView().onFailBack();
                    }
                });
    }

    @Override
    public void delOrder(String orderId, String type, Context context) {
        RetrofitFactory.apiService()
                .deleteOrder(orderId, type)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().delOrderSuc();
                    }
                });
    }

    @Override
    public void delOrganizeOrder(String orderId, Context context) {
        RetrofitFactory.apiService()
                .deleteOrganizeOrder(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().delOrganizeOrderSuc();
                    }
                });
    }
}
