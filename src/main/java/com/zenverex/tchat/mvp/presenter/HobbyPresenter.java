/*
 * Fetches the full hobby list and saves a hobby choice for the HobbyActivity view, each as a
 * single Retrofit call. The success result goes to the view, and failures are left to
 * BaseObserver.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.HobbyActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.HobbyContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class HobbyPresenter extends BasePresenter<HobbyActivity> implements HobbyContract.Presenter {
    @Override
    public void getHobbyAll(Context context) {
        RetrofitFactory.apiService().getHobbyAll()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<HobbyBean>>(context) {
                    @Override
                    public void onSuccess(List<HobbyBean> hobbyBeanList) {
                        // The list is passed on as received, with no sorting or filtering.
                        getIView().getInfoSuccess(hobbyBeanList);
                    }
                });
    }

    @Override
    public void updateHobby(String hobbyId, Context context) {
        RetrofitFactory.apiService().updateHobby(hobbyId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBeanBaseBean) {
                        // The BaseBean response is ignored; the view is only told that the update
                        // succeeded, so it never sees the server's message.
                        getIView().updateSuccess();
                    }
                });
    }
}
