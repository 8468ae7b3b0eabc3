/*
 * Loads a user's account data for VipRechargeFragment and delivers it through getInfoSuccess.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.fragment.VipRechargeFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.VipRechargeContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class VipRechargePresenter extends BasePresenter<VipRechargeFragment> implements VipRechargeContract.Presenter {


    /**
     * userId is sent to getAccount as given. The request runs through the SwitchSchedulers
     * transformer and a BaseObserver bound to the caller's Context, and only success reaches the
     * fragment.
     */
    @Override
    public void getAccount(String userId, Context context) {
        Observable<BaseEntity<AccountBean>> observable = RetrofitFactory.apiService().getAccount(userId);
        observable.compose(SwitchSchedulers.<AccountBean>applySchedulers())
                .subscribe(new BaseObserver<AccountBean>(context) {
                    @Override
                    public void onSuccess(AccountBean accountBean) {
                        getIView().getInfoSuccess(accountBean);
                    }
                });
    }
}
