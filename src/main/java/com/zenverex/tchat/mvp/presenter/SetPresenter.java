/*
 * Sends one visibility setting to the server and returns the response bean to SetActivity.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SetActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SetContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class SetPresenter extends BasePresenter<SetActivity> implements SetContract.Presenter {

    /**
     * visibility is sent unchanged to setStateRole. Unlike most presenters here, the whole
     * response bean is passed to setSuccess, so the activity can read what the server returned.
     * Failures are not overridden and produce no view callback.
     */
    @Override
    public void setStateRole(String visibility, Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().setStateRole(visibility);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context){
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().setSuccess(baseBean);
                    }
                });
    }
}
