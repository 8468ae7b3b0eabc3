/*
 * Pages the order list for CompleteFragment. Each getOrderList call runs one orderSearch for page
 * p with requestCount items and forwards the records, together with the isLoad flag, to the
 * fragment. On failure the fragment's onFailBack is called after the base handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.fragment.CompleteFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.CompleteContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class CompletePresenter extends BasePresenter<CompleteFragment> implements CompleteContract.Presenter {
    @Override
    public void getOrderList(String orderStatus, String orderType, int p, int requestCount, Context context, boolean isLoad) {
        RetrofitFactory.apiService().orderSearch(orderStatus, orderType, p, requestCount)
                .compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseListBean<OrderBean>>(context, true) {
            @Override
            public void onSuccess(BaseListBean<OrderBean> bean) {
                // Only getRecords() reaches the view, so any other fields of the paged reply are
                // dropped here.
                getIView().getListSuc(bean.getRecords(), isLoad);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                super.onFailure(errCode, msg);
                getIView().onFailBack();
            }
        });
    }
}
