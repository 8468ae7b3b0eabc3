/*
 * Sets a group's notice and loads its members, as two independent requests whose successes reach
 * separate view callbacks. Both observers pass false as their second argument, and neither
 * overrides onFailure, so failures produce no view callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.GroupSetActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GroupPersonBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GroupSetContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class GroupSetPresenter extends BasePresenter<GroupSetActivity> implements GroupSetContract.Presenter {


    @Override
    public void setGroupNotice(String groupId, String notice, Context context) {
        // notice is sent unchanged, and an empty or null value is not caught here.
        RetrofitFactory.apiService().setGroupNotice(groupId, notice)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context,false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().setSuc(bean);
                    }
                });

    }

    @Override
    public void getGroupPerson(String groupId, Context context) {
        // This uses the same request and observer setup as getGroupPerson in GameDetailPresenter,
        // so a change to one may need the other too.
        RetrofitFactory.apiService().getGroupPerson(groupId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GroupPersonBean>(context,false) {
                    @Override
                    public void onSuccess(GroupPersonBean bean) {
                        getIView().getPersonSuc(bean);
                    }
                });

    }
}
