/*
 * Loads the data for the HaveTimeActivity screen: a banner by type, the activity set, the
 * districts of a city and a filtered, paged order search. Each method starts one Retrofit call
 * from RetrofitFactory.apiService() and applies the shared SwitchSchedulers transformer. On
 * success it forwards the result to the attached view through getIView(). The methods are
 * independent and keep no state between calls. No failure handler is overridden, so errors are
 * left to BaseObserver's default handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.HaveTimeActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.HaveTimeContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class HaveTimePresenter extends BasePresenter<HaveTimeActivity> implements HaveTimeContract.Presenter {
    @Override
    public void getBanner(String type, Context context) {
        RetrofitFactory.apiService().getTypeBanner(type)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BannerBean>(context) {
                    @Override
                    public void onSuccess(BannerBean bannerBean) {
                        getIView().getBannerSuc(bannerBean);
                    }
                });
    }

    @Override
    public void activitySet(Context context) {
        RetrofitFactory.apiService().getActivitySet()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ActivitySetBean>(context) {
                    @Override
                    public void onSuccess(ActivitySetBean activitySetBean) {
                        // Only the records list of the activity set reaches the view; any other
                        // field of ActivitySetBean is dropped here.
                        getIView().activitySetSuccess(activitySetBean.getRecords());
                    }
                });
    }

    @Override
    public void getDistrict(String cityId, Context context) {
        RetrofitFactory.apiService().getDistrict(cityId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<DistrictBean>>(context) {
                    @Override
                    public void onSuccess(List<DistrictBean> districtBeans) {
                        getIView().getDistrictSuc(districtBeans);
                    }
                });
    }

    @Override
    public void getOrderList(String projectIds, String minPeople, String maxPeople, String minPrice, String maxPrice, String searchStartDate, String searchEndDate, String city, String sex, String minAge, String maxAge, String districtIds, int current, int size, Context context, boolean isLoadMore) {
        // Every filter value goes to searchBuyTime as a string, in this exact order, so reordering
        // parameters here or in the API must be done together; current and size pick the page.
        RetrofitFactory.apiService().searchBuyTime(projectIds, minPeople, maxPeople, minPrice, maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, districtIds, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<HaveTimeBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<HaveTimeBean> haveTimeBeanBaseListBean) {
                        // isLoadMore is never sent to the server; it is captured from the call and
                        // handed back with the records so the view can tell a first page from a
                        // following one.
                        getIView().getOrderListSuc(haveTimeBeanBaseListBean.getRecords(), isLoadMore);
                    }
                });
    }
}
