/*
 * Reads the block list and changes a user's blocked state for the blacklist activity. getBlackList
 * returns a List<BlackBean> to getListSuc. setBlack sends a user id and an isShield string and
 * reports to clearBlackSuc. Neither method overrides onFailure, so the activity learns only of
 * successes.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.BlacklistActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BlackBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.BlackListContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlacklistActivity> implements BlackListContract.Presenter {
    @Override
    public void getBlackList(Context context) {
        RetrofitFactory.apiService()
                .blackList()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<BlackBean>>(context) {
                    @Override
                    public void onSuccess(List<BlackBean> bean) {
                        getIView().getListSuc(bean);
                    }
                });
    }

    @Override
    public void setBlack(String userId, String isShield, Context context) {
        RetrofitFactory.apiService()
                .setBlack(userId, isShield)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // clearBlackSuc is called whatever isShield value was sent, because the
                        // observer never looks at the request, so the activity has to track which
                        // change it asked for.
                        getIView().clearBlackSuc(bean);
                    }
                });
    }
}
