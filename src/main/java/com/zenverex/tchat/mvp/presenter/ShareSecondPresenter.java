/*
 * Loads one page of the users recruited by a given user and passes it to ShareSecondActivity
 * together with the caller's load-more flag.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.ShareSecondActivity;
import com.zenverex.tchat.bean.ShareSecondBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ShareSecondContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class ShareSecondPresenter extends BasePresenter<ShareSecondActivity> implements ShareSecondContract.Presenter {

    /**
     * page, size and recruitedId are sent in that order. isLoadMore must be final to be read
     * inside the anonymous observer, and it is echoed back with the bean. There is no failure
     * override, so a failed page produces no view call and the activity should not wait on one.
     */
    @Override
    public void getRecruitByUser(int page, int size, String recruitedId, final boolean isLoadMore, Context context) {
        Observable<BaseEntity<ShareSecondBean>> observable = RetrofitFactory.apiService().getRecruitByUser(page, size, recruitedId);
        observable.compose(SwitchSchedulers.<ShareSecondBean>applySchedulers())
                .subscribe(new BaseObserver<ShareSecondBean>(context) {
                    @Override
                    public void onSuccess(ShareSecondBean shareSecondBean) {
                        getIView().getListSuc(shareSecondBean, isLoadMore);
                    }
                });
    }
}
