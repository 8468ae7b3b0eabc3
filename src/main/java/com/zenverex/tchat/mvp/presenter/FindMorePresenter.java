/*
 * Requests one page of SaleTimeBean records for a city through the three-argument searchSaleTime
 * and passes only the records to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.FindMoreActivity;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.FindMoreContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for the "find more" list, paged by city.
 */
public class FindMorePresenter extends BasePresenter<FindMoreActivity> implements FindMoreContract.Presenter {

    @Override
    public void findPersonList(String city, int page, int pageSize, Context context, boolean isLoadMore) {
        // This is the short form of searchSaleTime. FindPersonPresenter calls the fourteen-filter
        // form of the same name.
        RetrofitFactory.apiService().searchSaleTime(city, page, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<SaleTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<SaleTimeBean> bean) {
                        // Only getRecords() is forwarded, and isLoadMore comes back exactly as the
                        // caller passed it, captured by the callback.
                        getIView().getListSuc(bean.getRecords(),isLoadMore);
                    }
                });
    }
}
