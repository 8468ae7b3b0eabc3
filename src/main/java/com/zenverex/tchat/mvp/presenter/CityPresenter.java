/*
 * Loads the city lists for CityActivity. getAllCity searches by the given key and getHotCity
 * fetches the hot list. Both decode to List<AllCityBean> but report to separate activity
 * callbacks, so the two lists never mix.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.CityActivity;
import com.zenverex.tchat.bean.AllCityBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.CityContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class CityPresenter extends BasePresenter<CityActivity> implements CityContract.Presenter {
    @Override
    public void getAllCity(String key, Context context) {
        RetrofitFactory.apiService().getAllCity(key).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<AllCityBean>>(context) {
                    @Override
                    public void onSuccess(List<AllCityBean> bean) {
                        getIView().allCitySuc(bean);
                    }
                });
    }

    /**
     * Only this request passes false as BaseObserver's second argument; the key search uses the
     * form that takes just the context.
     */
    @Override
    public void getHotCity(Context context) {
        RetrofitFactory.apiService().getHotCity().compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<AllCityBean>>(context, false) {
                    @Override
                    public void onSuccess(List<AllCityBean> bean) {
                        getIView().hotCitySuc(bean);
                    }
                });
    }
}
