/*
 * Sends the three calls a registration screen needs: account creation, a verification code request
 * and the province list. Each successful result goes to the attached RegisterActivity through
 * getIView(). Each method builds an RxJava Observable from RetrofitFactory.apiService(), applies
 * the transformer from SwitchSchedulers.applySchedulers() with compose, and subscribes a
 * BaseObserver built from the caller's Context. Only onSuccess is overridden, so failures are left
 * to BaseObserver and the view gets no callback for them. The methods share no state and can be
 * called in any order.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.RegisterActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.ProvinceBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.RegisterContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

import io.reactivex.Observable;

public class RegisterPresenter extends BasePresenter<RegisterActivity> implements RegisterContract.Presenter {

    /**
     * The five form values go to the API in the order phone, password, provinceId, cityId, code.
     * The response bean is ignored and only registerSuccess() is signalled.
     */
    @Override
    public void register(String phone, String password, String provinceId, String cityId, String code, Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().register(phone, password, provinceId, cityId, code);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().registerSuccess();
                    }
                });
    }

    /**
     * The server's reply string is handed to codeSuccess unchanged, and nothing here checks or
     * stores it.
     */
    @Override
    public void getCode(String phone, Context context) {
        Observable<BaseEntity<String>> observable = RetrofitFactory.apiService().getCode(phone);
        observable.compose(SwitchSchedulers.<String>applySchedulers())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String code) {
                        getIView().codeSuccess(code);
                    }
                });
    }

    /**
     * The province list is passed to allPSuccess as received, with no sorting or filtering here.
     */
    @Override
    public void getAllProvince(Context context) {
        Observable<BaseEntity<List<ProvinceBean>>> observable = RetrofitFactory.apiService().getAllProvince();
        observable.compose(SwitchSchedulers.<List<ProvinceBean>>applySchedulers())
                .subscribe(new BaseObserver<List<ProvinceBean>>(context) {
                    @Override
                    public void onSuccess(List<ProvinceBean> provinceBeans) {
                        getIView().allPSuccess(provinceBeans);
                    }
                });
    }
}
