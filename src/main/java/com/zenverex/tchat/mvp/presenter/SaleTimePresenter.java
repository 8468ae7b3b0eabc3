/*
 * Backs the screen for publishing a sale time: it loads base settings and districts, checks
 * whether the user's profile is complete, and submits the listing. The four methods share no
 * fields. Each starts its own request on RetrofitFactory.apiService(), applies the
 * SwitchSchedulers transformer and reports through getIView() to SaleTimeActivity. Only
 * userInfoIsComplete reports failure to the view; the other three report success only. Nothing
 * here enforces that the completeness check runs before releaseSaleTime, so any such order lies
 * with the caller.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SaleTimeActivity;
import com.zenverex.tchat.bean.ActivitySetBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.DistrictBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SaleTimeContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

import io.reactivex.Observable;

public class SaleTimePresenter extends BasePresenter<SaleTimeActivity> implements SaleTimeContract.Presenter {

    /**
     * Only getRecords() of the settings bean reaches activitySetSuccess; the bean's other fields
     * are dropped here.
     */
    @Override
    public void activitySet(Context context) {
        Observable<BaseEntity<ActivitySetBean>> observable = RetrofitFactory.apiService().getBaseSet();
        observable.compose(SwitchSchedulers.<ActivitySetBean>applySchedulers())
                .subscribe(new BaseObserver<ActivitySetBean>(context){
                    @Override
                    public void onSuccess(ActivitySetBean activitySetBean) {
                        getIView().activitySetSuccess(activitySetBean.getRecords());
                    }
                });
    }

    /**
     * cityId selects which districts are returned, and the list goes to getDistrictSuc unchanged.
     */
    @Override
    public void getDistrict(String cityId, Context context) {
        Observable<BaseEntity<List<DistrictBean>>> observable = RetrofitFactory.apiService().getDistrict(cityId);
        observable.compose(SwitchSchedulers.<List<DistrictBean>>applySchedulers())
                .subscribe(new BaseObserver<List<DistrictBean>>(context){
                    @Override
                    public void onSuccess(List<DistrictBean> districtBeans) {
                        getIView().getDistrictSuc(districtBeans);
                    }
                });
    }

    /**
     * All thirteen values are strings, so money, head counts and coordinates are not parsed or
     * validated here. They are passed positionally to releaseSaleTime and must stay in the same
     * order as its parameters, since swapping two strings still compiles.
     */
    @Override
    public void releaseSaleTime(String
                                        startTime, String endTime,
                                String address,
                                String remark,
                                String money,
                                String manCount,
                                String womanCount,
                                String projectIds,
                                String projectName,
                                String drinkDescription,
                                String longitude,
                                String latitude,
                                String districtId, Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().releaseSaleTime(startTime, endTime, address, remark, money, manCount,
                womanCount, projectIds, projectName, drinkDescription, longitude, latitude, districtId);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context){
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().releaseSuccess();
                    }
                });
    }

    /**
     * Success carries no data to the view; checkInfoSuc only signals that the check passed.
     */
    @Override
    public void userInfoIsComplete(Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().userInfoIsComplete();
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context){
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().checkInfoSuc();
                    }

                    // super receives the fixed code 1001 rather than code, while checkInfoFail
                    // gets the original code and msg.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(1001, msg);
                        getIView().checkInfoFail(code, msg);
                    }
                });
    }

}
