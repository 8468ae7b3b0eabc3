/*
 * Loads the list of managed games for one type and hands it to ReleaseGameFragment. Unlike
 * presenters that only override onSuccess, it also notifies the fragment when the request fails.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.bean.GameManageBean;
import com.zenverex.tchat.fragment.ReleaseGameFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ReleaseGameContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

import io.reactivex.Observable;

public class ReleaseGamePresenter extends BasePresenter<ReleaseGameFragment> implements ReleaseGameContract.Presenter {

    /**
     * type is passed to managerList as is, and the list reaches getListSuc unchanged.
     */
    @Override
    public void getOrderList(String type, Context context) {
        Observable<BaseEntity<List<GameManageBean>>> observable = RetrofitFactory.apiService().managerList(type);
        observable.compose(SwitchSchedulers.<List<GameManageBean>>applySchedulers())
                .subscribe(new BaseObserver<List<GameManageBean>>(context) {
                    @Override
                    public void onSuccess(List<GameManageBean> gameManageBeans) {
                        getIView().getListSuc(gameManageBeans);
                    }

                    // super.onFailure runs first, so the observer's own failure handling happens
                    // before the fragment's onFail. onFail receives neither the code nor the
                    // message.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFail();
                    }
                });
    }
}
