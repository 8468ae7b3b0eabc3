/*
 * Drives the game detail screen with three requests: loading an organize's detail, applying to
 * join it with a remark, and loading a group's members. Each success goes to its own view
 * callback. Only the apply request overrides onFailure, turning a 400 code into a lowMoney view
 * call before the base handling runs.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.GameDetailActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GameDetailBean;
import com.zenverex.tchat.bean.GroupPersonBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.GameDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class GameDetailPresenter extends BasePresenter<GameDetailActivity> implements GameDetailContract.Presenter {


    @Override
    public void getOrganizeDetail(String organizeId, Context context) {
        RetrofitFactory.apiService().getOrganizeDetail(organizeId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GameDetailBean>(context) {
                    @Override
                    public void onSuccess(GameDetailBean bean) {
                        getIView().getDetailSuc(bean);
                    }
                });
    }

    @Override
    public void applyOrganize(String organizeId, String remark, Context context) {
        RetrofitFactory.apiService().applyOrganize(organizeId, remark)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().applySuc(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A code of 400 triggers lowMoney in addition to the base handling, and
                        // any other code only reaches the base handler. Either way the base
                        // handler is called with 1001 instead of the received code, so it never
                        // sees 400 itself.
                        if (code == 400)
                            getIView().lowMoney();
                        super.onFailure(1001, msg);
                    }
                });


    }

    @Override
    public void getGroupPerson(String groupId, Context context) {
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
