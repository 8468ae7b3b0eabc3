/*
 * Pages through nearby people for the nearby fragment. It sends the given longitude and latitude
 * strings, with page and pageSize, to getNearPeople. Only the records of the returned list bean
 * reach the view, together with isLoadMore; failures first go through BaseObserver and then notify
 * the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.NearbyBean;
import com.zenverex.tchat.fragment.NearbyFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.NearbyContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class NearbyPresenter extends BasePresenter<NearbyFragment> implements NearbyContract.Presenter {
    public NearbyPresenter() {
    }

    @Override
    public void getNearPeople(String longitude, String latitude, int page, int pageSize, final Context context, final boolean isLoadMore) {
        RetrofitFactory.apiService().getNearPeople(longitude, latitude, page, pageSize).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseListBean<NearbyBean>>(context) {
            @Override
            public void onSuccess(BaseListBean<NearbyBean> nearbyBeanBaseListBean) {
                getIView().getNearSuc(nearbyBeanBaseListBean.getRecords(), isLoadMore);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's own code goes to the base handler, and then onFailBack tells the
                // view that the page failed.
                super.onFailure(code, msg);
                getIView().onFailBack();
            }
        });
    }
}
