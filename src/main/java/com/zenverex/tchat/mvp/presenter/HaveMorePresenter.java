/*
 * Requests one page of HaveTimeBean records for a city through searchBuyTime and returns just the
 * records, with the caller's isLoadMore, to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.HaveMoreActivity;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.HaveMoreContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for the "have more" list, paged by city.
 */
public class HaveMorePresenter extends BasePresenter<HaveMoreActivity> implements HaveMoreContract.Presenter {


    @Override
    public void haveTimeList(String city, int page, int pageSize, Context context, boolean isLoadMore) {
        // searchBuyTime takes the same city, page and pageSize shape as the short searchSaleTime
        // in FindMorePresenter, but its result is typed as HaveTimeBean.
        RetrofitFactory.apiService().searchBuyTime(city, page, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<HaveTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<HaveTimeBean> bean) {
                        // isLoadMore is never sent to the server; it is captured by the callback.
                        getIView().haveTimeSuc(bean.getRecords(), isLoadMore);
                    }
                });

    }
}
