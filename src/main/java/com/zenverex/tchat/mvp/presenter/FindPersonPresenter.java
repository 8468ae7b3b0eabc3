/*
 * Backs the person-finding screen with four independent requests: a banner for a belong type, the
 * districts of a city, the activity settings, and a filtered, paged search of sale-time records.
 * Each result goes to its own view callback once the request succeeds. None of them overrides
 * onFailure, so errors stay with BaseObserver. The presenter holds no fields, so the calls can run
 * in any order, and page results carry the caller's isLoadMore back unchanged.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.FindPersonActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.FindPersonContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class FindPersonPresenter extends BasePresenter<FindPersonActivity> implements FindPersonContract.Presenter {
    @Override
    public void getBanner(String belongType, Context context) {
        RetrofitFactory.apiService().getTypeBanner(belongType)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BannerBean>(context) {
                    @Override
                    public void onSuccess(BannerBean bean) {
                        // belongType goes to getTypeBanner unchanged, and the BannerBean reaches
                        // the view whole, with no records unwrapped.
                        getIView().getBannerSuc(bean);
                    }
                });
    }

    /**
     * cityId is passed straight through. The result is a List of DistrictBean delivered
     * whole to the view.
     */
    @Override
    public void getDistrict(String cityId, Context context) {
        RetrofitFactory.apiService().getDistrict(cityId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<DistrictBean>>(context) {
                    // The observer is typed for a plain List rather than a BaseListBean page, so
                    // no getRecords() unwrapping is needed.
                    @Override
                    public void onSuccess(List<DistrictBean> bean) {
                        getIView().getDistrictSuc(bean);
                    }
                });

    }

    @Override
    public void activitySet(Context context) {
        RetrofitFactory.apiService().getActivitySet()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ActivitySetBean>(context) {
                    @Override
                    public void onSuccess(ActivitySetBean bean) {
                        // Only bean.getRecords() is passed on, so any other fields of
                        // ActivitySetBean stop here.
                        getIView().activitySetSuccess(bean.getRecords());
                    }
                });
    }

    /**
     * All fourteen filter values are forwarded in this exact order to searchSaleTime. The order
     * must match the API signature, because most are Strings and a swap would still compile. Range
     * values such as minPrice/maxPrice and minAge/maxAge are not checked against
     * each other.
     */
    @Override
    public void getOrderList(String projectIds, String minPeople, String maxPeople, String minPrice, String maxPrice, String searchStartDate, String searchEndDate, String city, String sex, String minAge, String maxAge, String districtIds, int page, int pageSize, Context context, boolean isLoadMore) {
        RetrofitFactory.apiService().searchSaleTime(projectIds, minPeople, maxPeople, minPrice, maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, districtIds, page, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<SaleTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<SaleTimeBean> bean) {
                        // Only the records are forwarded. page and pageSize are not passed back to
                        // the view, only isLoadMore.
                        getIView().getOrderListSuc(bean.getRecords(), isLoadMore);
                    }
                });
    }
}
