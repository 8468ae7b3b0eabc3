package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.FeedbackActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.FeedbackContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter for the feedback form. It sends the content and contact text and reports success back.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackActivity> implements FeedbackContract.Presenter {


    /**
     * content and contact are forwarded as-is. Empty or null values reach the API unchanged,
     * because nothing here checks them.
     */
    @Override
    public void feedback(String content, String contact, Context context) {
        RetrofitFactory.apiService().feedback(content, contact)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().backSuccess(bean);
                    }
                });

    }
}
