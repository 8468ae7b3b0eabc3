/*
 * Fetches one page of friends' posts and passes the records, with the caller's isLoadMore flag, to
 * the view. Unlike the other paged presenters here, isLoadMore comes before context in the
 * parameter list. Failures are left to BaseObserver, with no view callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.FriendCircleActivity;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.FriendSentBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.FriendCircleContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class FriendCirclePresenter extends BasePresenter<FriendCircleActivity> implements FriendCircleContract.Presenter {

    @Override
    public void getFriendsState(int page, int pageSize, boolean isLoadMore, Context context) {
        RetrofitFactory.apiService().getFriendsState(page, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<FriendSentBean>>(context) {
                    @Override
                    public void onSuccess(BaseListBean<FriendSentBean> bean) {
                        // isLoadMore is not sent to the server; it rides in the callback's
                        // closure.
                        getIView().getInfoSuccess(bean.getRecords(), isLoadMore);
                    }
                });
    }
}
