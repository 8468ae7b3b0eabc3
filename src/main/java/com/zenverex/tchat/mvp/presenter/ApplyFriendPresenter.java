/*
 * Loads the friend list for a fragment, with no argument besides the Context. The list goes to
 * getListSuc on success. On failure, BaseObserver's onFailure runs first and then the fragment's
 * no-argument onFailure, so the code and message reach only the base handler and never the
 * fragment.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.FriendListBean;
import com.zenverex.tchat.fragment.ApplyFriendFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ApplyFriendContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.List;

public class ApplyFriendPresenter extends BasePresenter<ApplyFriendFragment> implements ApplyFriendContract.Presenter {
    @Override
    public void getFriendList(Context context) {
        RetrofitFactory.apiService()
                .getFriendList()
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<FriendListBean>>(context, false) {
                    @Override
                    public void onSuccess(List<FriendListBean> bean) {
                        getIView().getListSuc(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFailure();
                    }
                });
    }
}
