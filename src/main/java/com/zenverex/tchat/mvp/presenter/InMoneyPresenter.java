/*
 * Loads paged income records for OrderIncomeFragment from two endpoints, order income and personal
 * income. Both return InMoneyBean and feed the same view callbacks. On success the bean and the
 * isLoadMore flag go back to the view. On failure BaseObserver's own handling runs first, and then
 * the view is told through onFailBack.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.InMoneyBean;
import com.zenverex.tchat.fragment.OrderIncomeFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.InMoneyContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class InMoneyPresenter extends BasePresenter<OrderIncomeFragment> implements InMoneyContract.Presenter {
    @Override
    public void getOrderIncome(int current, int size, boolean isLoadMore, Context context) {
        RetrofitFactory.apiService().getIncome(current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InMoneyBean>(context) {
                    @Override
                    public void onSuccess(InMoneyBean inMoneyBean) {
                        getIView().getInfoSuccess(inMoneyBean, isLoadMore);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The super call keeps the base observer's failure handling; without it
                        // only onFailBack would run.
                        super.onFailure(code, msg);
                        getIView().onFailBack();
                    }
                });
    }

    @Override
    public void getPersonIncome(int current, int size, boolean isLoadMore, Context context) {
        RetrofitFactory.apiService().getPersonIncome(current, size)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InMoneyBean>(context) {
                    @Override
                    public void onSuccess(InMoneyBean inMoneyBean) {
                        // Both methods call the same view method, so the view can only tell which
                        // endpoint the data came from if it tracks that itself.
                        getIView().getInfoSuccess(inMoneyBean, isLoadMore);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFailBack();
                    }
                });
    }
}
