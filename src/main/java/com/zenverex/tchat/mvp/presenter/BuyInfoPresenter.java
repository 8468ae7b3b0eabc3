/*
 * Loads one buy-time order by id and submits an application to it for the buy-info activity.
 * getBuyTimeOrder fills the screen through getInfoSuc, and applyBuyTime sends the applicant's
 * details and reports through applySuc. Both use the SwitchSchedulers transformer and a
 * BaseObserver bound to the Context, and neither passes failures to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.BuyInfoActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BuyTimeOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.BuyInfoContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class BuyInfoPresenter extends BasePresenter<BuyInfoActivity> implements BuyInfoContract.Presenter {
    @Override
    public void getBuyTimeOrder(String orderId, Context context) {
        // Only the order id is sent; the BuyTimeOrderBean arrives whole and is passed on
        // unchanged.
        RetrofitFactory.apiService()
                .getBuyTimeOrder(orderId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BuyTimeOrderBean>(context) {
                    @Override
                    public void onSuccess(BuyTimeOrderBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    /**
     * manCount and womanCount travel as strings, so no number parsing or range check happens on
     * this side.
     */
    @Override
    public void applyBuyTime(String userId, String orderId, String manCount, String womanCount, String remark, Context context) {
        // The five strings are forwarded in order: userId, orderId, manCount, womanCount, remark. All
        // are strings, so a reordering compiles without error.
        RetrofitFactory.apiService()
                .applyBuyTime(userId, orderId, manCount, womanCount, remark)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().applySuc(bean);
                    }
                });
    }
}
