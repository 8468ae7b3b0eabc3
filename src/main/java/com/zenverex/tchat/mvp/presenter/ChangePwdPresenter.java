package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ChangePwdActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ChangePwdContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Presenter that submits a password change.
 */
public class ChangePwdPresenter extends BasePresenter<ChangePwdActivity> implements ChangePwdContract.Presenter {
    @Override
    public void changePwd(String oldPassword, String newPassword, String confirmPassword, Context context) {
        // All three password strings are sent as is. The client makes no comparison here, so any
        // check between newPassword and confirmPassword happens elsewhere.
        RetrofitFactory.apiService()
                .changePwd(oldPassword, newPassword, confirmPassword)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Only success reaches the view.
                        getIView().changeSuc(bean);
                    }
                });
    }
}
