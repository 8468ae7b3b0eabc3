/*
 * Requests the QR code data through getQrCode and hands the decoded CodeBean to CodeFragment on
 * success; a failure gets no fragment callback, only BaseObserver's default handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.CodeBean;
import com.zenverex.tchat.fragment.CodeFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.CodeContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class CodePresenter extends BasePresenter<CodeFragment> implements CodeContract.Presenter {
    @Override
    public void getCode(Context context) {
        RetrofitFactory.apiService().getQrCode().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<CodeBean>(context) {
            @Override
            public void onSuccess(CodeBean bean) {
                getIView().getCodeSuccess(bean);
            }
        });
    }
}
