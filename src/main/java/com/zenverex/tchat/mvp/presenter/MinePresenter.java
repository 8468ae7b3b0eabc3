/*
 * Feeds the profile fragment with two independent server reads: the user's InfoBean and a single
 * Integer count. Each result goes to its own view callback, infoSuccess or numSuc, when
 * BaseObserver reports success. Neither call depends on the other, and errors get BaseObserver's
 * default onFailure because neither observer overrides it.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.InfoBean;
import com.zenverex.tchat.fragment.MineFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.MineContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class MinePresenter extends BasePresenter<MineFragment> implements MineContract.Presenter {

    public MinePresenter() {
    }

    @Override
    public void getMyInfo(final Context context) {
        RetrofitFactory.apiService().getMyInfo().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<InfoBean>(context) {
            @Override
            public void onSuccess(InfoBean infoBean) {
                getIView().infoSuccess(infoBean);
            }
        });
    }

    @Override
    public void getStateNum(final Context context) {
        // The Integer reaches numSuc as received, with no null or range check in this class.
        RetrofitFactory.apiService().getStateNum().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<Integer>(context) {
            @Override
            public void onSuccess(Integer number) {
                getIView().numSuc(number);
            }
        });
    }
}
