/*
 * Loads one page of recruited users for ShareFirstFragment. It reports failure separately, so the
 * fragment learns about both outcomes.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.bean.ShareFirstBean;
import com.zenverex.tchat.fragment.ShareFirstFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ShareFirstContract;
import com.zenverex.tchat.net.RetrofitFactory;

import io.reactivex.Observable;

public class ShareFirstPresenter extends BasePresenter<ShareFirstFragment> implements ShareFirstContract.Presenter {

    /**
     * page and size go to recruitAllUser as given. isLoadMore is final because the anonymous
     * observer captures it. It is returned untouched with the bean, so the fragment knows whether
     * this response answers a first load or a load-more request.
     */
    @Override
    public void recruitAllUser(int page, int size, final boolean isLoadMore, Context context) {
        Observable<BaseEntity<ShareFirstBean>> observable = RetrofitFactory.apiService().recruitAllUser(page, size);
        observable.compose(SwitchSchedulers.<ShareFirstBean>applySchedulers())
                .subscribe(new BaseObserver<ShareFirstBean>(context) {
                    @Override
                    public void onSuccess(ShareFirstBean shareFirstBean) {
                        getIView().getListSuc(shareFirstBean, isLoadMore);
                    }

                    // Base handling runs first, then onFailBack, which receives no code or
                    // message.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFailBack();
                    }
                });
    }

}
