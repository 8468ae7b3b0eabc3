/*
 * Loads a paged list of the user's orders filtered by status and type, and lets the user leave an
 * activity by order id. getOrderList passes its isLoadMore flag to the view along with the page's
 * records, so the view can tell a first page from an appended one. exitActivity calls the
 * logoutActivity endpoint and only signals success.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.fragment.MyApplyFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.MyApplyContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class MyApplyPresenter extends BasePresenter<MyApplyFragment> implements MyApplyContract.Presenter {
    @Override
    public void getOrderList(String orderStatus, String orderType, int pageNum, int pageSize, Context context, boolean isLoadMore) {
        // Only the records of the BaseListBean reach the view. This observer is the only one in
        // this class built with a second argument, true.
        RetrofitFactory.apiService().orderSearch(orderStatus, orderType, pageNum, pageSize).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseListBean<OrderBean>>(context, true) {
            @Override
            public void onSuccess(BaseListBean<OrderBean> baseListBean) {
                getIView().getListSuc(baseListBean.getRecords(), isLoadMore);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Calling super first keeps BaseObserver's own failure handling with the original
                // code, and onFailBack then tells the view that the load failed.
                super.onFailure(code, msg);
                getIView().onFailBack();
            }
        });
    }

    @Override
    public void exitActivity(String orderId, Context context) {
        RetrofitFactory.apiService().logoutActivity(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The BaseBean is ignored; exitActivitySuc takes no arguments.
                getIView().exitActivitySuc();
            }
        });
    }
}
