/*
 * Loads the detail of an organized game and submits a sunburn entry for an order, reporting each
 * success to SunburnActivity. The two methods are independent requests with no shared state, and
 * nothing here requires getOrganizeDetail to complete before sunburn is called. Both use
 * RetrofitFactory.apiService(), the SwitchSchedulers transformer and a Context-bound BaseObserver,
 * and neither overrides failure handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.SunburnActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.SunburnContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class SunburnPresenter extends BasePresenter<SunburnActivity> implements SunburnContract.Presenter {
    /**
     * organizeId is sent as given, and the detail bean is delivered to getInfoSuc unchanged.
     */
    @Override
    public void getOrganizeDetail(String organizeId, Context context) {
        Observable<BaseEntity<GameDetailBean>> observable = RetrofitFactory.apiService().getOrganizeDetail(organizeId);
        observable.compose(SwitchSchedulers.<GameDetailBean>applySchedulers())
                .subscribe(new BaseObserver<GameDetailBean>(context) {
                               @Override
                               public void onSuccess(GameDetailBean gameDetailBean) {
                                   getIView().getInfoSuc(gameDetailBean);
                               }

                           }
                );
    }

    /**
     * orderId, detail and money are all strings and are sent positionally with no checks here. The
     * response bean goes to applySuc.
     */
    @Override
    public void sunburn(String orderId, String detail, String money, Context context) {
        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().sunburn(orderId, detail, money);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().applySuc(baseBean);
                    }
                });
    }

}
