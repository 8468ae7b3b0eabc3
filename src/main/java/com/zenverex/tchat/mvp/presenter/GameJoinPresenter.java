/*
 * Loads the manager list for a category and applies to be leader for a given manager id. Both
 * requests override onFailure to run BaseObserver's handling first and then call the view's
 * onFail. The view therefore learns of a failure from either request through the same callback and
 * cannot tell the two apart from it.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameManageBean;
import com.zenverex.tchat.fragment.JoinGameFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GameJoinContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class GameJoinPresenter extends BasePresenter<JoinGameFragment> implements GameJoinContract.Presenter {
    @Override
    public void getOrderList(String category,Context context) {
        RetrofitFactory.apiService().managerList(category)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<GameManageBean>>(context) {
                    @Override
                    public void onSuccess(List<GameManageBean> bean) {
                        // The list is passed whole. Unlike the paged presenters, there is no page
                        // or isLoadMore argument here.
                        getIView().getListSuc(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFail();
                    }
                });


    }

    @Override
    public void applyLeader(String managerId, Context context) {
        RetrofitFactory.apiService().applyLeader(managerId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The BaseBean response is discarded, and the view gets only a bare
                        // success signal.
                        getIView().applySuc();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFail();
                    }
                });

    }


}
