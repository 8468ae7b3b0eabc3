/*
 * Supplies the home screen fragment with a banner list and three paged lists for a city: people
 * selling time, buy-time posts and organized orders. Each list method calls its own endpoint with
 * city, page and size, unwraps the records from BaseListBean and sends them to a separate view
 * method. The three list calls route failures through BaseObserver first and then to one shared
 * onFail callback. The banner call leaves failures to BaseObserver alone.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.fragment.IndexFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.IndexContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class IndexPresenter extends BasePresenter<IndexFragment> implements IndexContract.Presenter {
    @Override
    public void getBanner(Context context) {
        // Unlike the typed banner requests in the other presenters, the index banner arrives as a
        // list of BannerBean.
        RetrofitFactory.apiService().getIndexBanner()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<BannerBean>>(context) {
                    @Override
                    public void onSuccess(List<BannerBean> bannerBeanList) {
                        getIView().getBannerSuc(bannerBeanList);
                    }
                });
    }

    @Override
    public void findPersonList(String city, int current, int size, Context context) {
        RetrofitFactory.apiService().searchSaleTime(city, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<SaleTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<SaleTimeBean> saleTimeBeanBaseListBean) {
                        // Only the records reach the view; there is no load-more flag, so paging
                        // state stays with the caller.
                        getIView().findPersonSuc(saleTimeBeanBaseListBean.getRecords());
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        super.onFailure(code, errorMessage);
                        // All three list requests call the same onFail, so the view learns neither
                        // which one failed nor the code or message.
                        getIView().onFail();
                    }
                });
    }

    @Override
    public void haveTimeList(String city, int current, int size, Context context) {
        // This three-argument searchBuyTime takes only city and page values, unlike the filtered
        // form used by HaveTimePresenter.
        RetrofitFactory.apiService().searchBuyTime(city, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<HaveTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<HaveTimeBean> haveTimeBeanBaseListBean) {
                        getIView().haveTimeSuc(haveTimeBeanBaseListBean.getRecords());
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        super.onFailure(code, errorMessage);
                        getIView().onFail();
                    }
                });
    }

    @Override
    public void organizeList(String city, int current, int size, Context context) {
        RetrofitFactory.apiService().getOrganizeList(city, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<OrganizeOrderBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<OrganizeOrderBean> organizeOrderBeanBaseListBean) {
                        getIView().organizeListSuc(organizeOrderBeanBaseListBean.getRecords());
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // As in the other two lists, the base handling runs before the view is
                        // notified.
                        super.onFailure(code, errorMessage);
                        getIView().onFail();
                    }
                });
    }

}
