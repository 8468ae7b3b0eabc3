package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.BaseListBean;
import com.zenverex.tchat.bean.ErrorOrderBean;
import com.zenverex.tchat.fragment.ErrorFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ErrorContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for the paged error-order list shown in ErrorFragment.
 */
public class ErrorPresenter extends BasePresenter<ErrorFragment> implements ErrorContract.Presenter {


    /**
     * orderType and isAgree are forwarded to the API as given, with no parsing or checks.
     * isLoadMore is not sent. It is captured by the observer and returned with the page.
     */
    @Override
    public void getErrorOrder(String orderType, String isAgree, int page, int pageSize, Context context, boolean isLoadMore) {
        RetrofitFactory.apiService().getErrorOrder(orderType, isAgree, page, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseListBean<ErrorOrderBean>>(context, true) {
                    @Override
                    public void onSuccess(BaseListBean<ErrorOrderBean> bean) {
                        getIView().getListSuc(bean.getRecords(),isLoadMore);
                    }

                    // The base handling runs first, then the fragment is told. The view therefore
                    // learns of a failure only after BaseObserver has processed it.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        getIView().onFailBack();
                    }
                });
    }
}
