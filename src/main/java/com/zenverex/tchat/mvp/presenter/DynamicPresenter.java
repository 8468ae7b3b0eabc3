/*
 * Pages the AnyoneDynamicBean data for the given id through searchAnotherState, deletes one entry
 * by id through deleteState, and hands each reply to DynamicActivity. Unlike the order-list
 * presenters, getDynamic forwards the whole bean rather than just a records list, so any paging
 * fields it holds reach the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.DynamicActivity;
import com.zenverex.tchat.bean.AnyoneDynamicBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.DynamicContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class DynamicPresenter extends BasePresenter<DynamicActivity> implements DynamicContract.Presenter {
    /**
     * The fetch passes false as BaseObserver's second argument. On failure the base handling runs
     * first, then onFailBack.
     */
    @Override
    public void getDynamic(String id, int p, int requestCount, Context context, boolean isLoadMore) {
        RetrofitFactory.apiService().searchAnotherState(id, p, requestCount).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AnyoneDynamicBean>(context, false) {
                    @Override
                    public void onSuccess(AnyoneDynamicBean bean) {
                        getIView().getDynamicSuc(bean, isLoadMore);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        super.onFailure(errCode, msg);
                        getIView().onFailBack();
                    }
                });
    }

    /**
     * deleteState has no failure override, so only BaseObserver's default handling sees an error.
     */
    @Override
    public void deleteState(String id, Context context) {
        RetrofitFactory.apiService().deleteState(id).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().delSuc(bean);
                    }
                });
    }
}
