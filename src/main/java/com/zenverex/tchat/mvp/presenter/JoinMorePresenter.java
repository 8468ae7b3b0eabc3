/*
 * Loads paged organized orders for a city for JoinMoreActivity, using the short getOrganizeList
 * form, and returns the records together with the caller's isLoadMore flag.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.JoinMoreActivity;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.JoinMoreContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class JoinMorePresenter extends BasePresenter<JoinMoreActivity> implements JoinMoreContract.Presenter {
    @Override
    public void organizeList(String city, int current, int size, Context context, boolean isLoadMore) {
        RetrofitFactory.apiService().getOrganizeList(city, current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<OrganizeOrderBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<OrganizeOrderBean> organizeOrderBeanBaseListBean) {
                        // The flag never reaches the server; it only tells the view which kind of
                        // load this page answers. Failures have no override, so the view is not
                        // told when a page fails.
                        getIView().organizeListSuc(organizeOrderBeanBaseListBean.getRecords(), isLoadMore);
                    }
                });
    }
}
