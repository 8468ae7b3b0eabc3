/*
 * Loads the full list of person labels and submits a user evaluation. Each is one independent
 * request whose success goes to its own view callback. Neither method overrides onFailure, so
 * failures stay with BaseObserver's default handling and the view gets no callback for them. The
 * two calls share no state, and the order in which they run is up to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.EvaOrderActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.PersonLabelBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.EvaOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class EvaOrderPresenter extends BasePresenter<EvaOrderActivity> implements EvaOrderContract.Presenter {


    @Override
    public void getLabelAll(Context context) {
        RetrofitFactory.apiService().getLabelAll()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<PersonLabelBean>>(context) {
                    @Override
                    public void onSuccess(List<PersonLabelBean> bean) {
                        // The list is handed over whole, as the API returned it; no filtering or
                        // sorting happens here.
                        getIView().allLabelSuc(bean);
                    }
                });
    }

    /**
     * labelIds is a single String and is passed through untouched. Any joining of several ids must
     * happen before this call. level and userOrderId are not checked here either.
     */
    @Override
    public void evalUser(String userId, String labelIds, int level, String userOrderId, Context context) {
        RetrofitFactory.apiService().evalUser(userId, labelIds, level, userOrderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().evaSuc(bean);
                    }
                });

    }
}
