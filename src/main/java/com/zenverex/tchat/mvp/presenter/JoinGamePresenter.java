/*
 * Drives JoinGameActivity with the same four requests as the buy-time search screen: a banner by
 * type, the activity set, the districts of a city and a filtered, paged list. The difference is
 * the list, which comes from getOrganizeList and holds OrganizeOrderBean records. Each call is a
 * single Retrofit request through the shared transformer. Results are passed to the view, and
 * failures are left to BaseObserver.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.JoinGameActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BannerBean;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.JoinGameContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class JoinGamePresenter extends BasePresenter<JoinGameActivity> implements JoinGameContract.Presenter {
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
                        // Only the records list is forwarded.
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
                        // The district list goes to the view as received, with no filtering.
                        getIView().getDistrictSuc(districtBeans);
                    }
                });
    }

    @Override
    public void getOrderList(String projectIds, String minPeople, String maxPeople, String minPrice, String maxPrice, String searchStartDate, String searchEndDate, String city, String sex, String minAge, String maxAge, String districtIds, int current, int size, Context context, boolean isLoadMore) {
        // This fourteen-argument getOrganizeList is the filtered form, distinct from the
        // three-argument city-and-page form used by IndexPresenter and JoinMorePresenter. The
        // string filters must stay in this order to match it.
        RetrofitFactory.apiService().getOrganizeList(projectIds, minPeople, maxPeople, minPrice, maxPrice, searchStartDate, searchEndDate, city, sex, minAge, maxAge, districtIds, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<OrganizeOrderBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<OrganizeOrderBean> organizeOrderBeanBaseListBean) {
                        // isLoadMore comes from the caller and is returned untouched with the
                        // records.
                        getIView().getOrderListSuc(organizeOrderBeanBaseListBean.getRecords(), isLoadMore);
                    }
                });
    }
}
