/*
 * Reads and edits the user's own profile for EditInfoActivity. getUserInfo loads an InfoBean
 * through getMyInfo, updateHead uploads a file under the form field "icon", and updateUserInfo
 * sends the text fields. Each method is one independent request whose success reply goes to its
 * own activity callback, and none handles failure itself.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.EditInfoActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.InfoBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.EditInfoContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditInfoPresenter extends BasePresenter<EditInfoActivity> implements EditInfoContract.Presenter {
    @Override
    public void getUserInfo(Context context) {
        RetrofitFactory.apiService().getMyInfo().compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InfoBean>(context) {
                    @Override
                    public void onSuccess(InfoBean bean) {
                        getIView().getInfoSuccess(bean);
                    }
                });
    }

    @Override
    public void updateHead(File file, Context context) {
        // A null file is sent as a null part
        MultipartBody.Part body = null;
        if (file != null) {
            // The whole file becomes the request body with media type multipart/form-data. okhttp
            // reads the contents from disk when the request is written, so the file must still
            // exist then.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is named "icon" and keeps the local file name; for example, a file at
            // /x/a.jpg is sent with filename a.jpg.
            body = MultipartBody.Part.createFormData("icon", file.getName(), requestFile);
        }
        // The reply decodes to a String that is passed straight to updateHeadSuccess.
        RetrofitFactory.apiService().updateIcon(body)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void onSuccess(String bean) {
                        getIView().updateHeadSuccess(bean);
                    }
                });
    }

    @Override
    public void updateUserInfo(String nickName, String sex, String birthday, String weight, String height, String
            age, Context context) {
        // All six fields are sent as strings in this order, with no format or range check here;
        // for example, age and weight are not parsed as numbers.
        RetrofitFactory.apiService().updateUserInfo(nickName, sex, birthday, weight, height, age)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().editInfoSuccess(bean);
                    }
                });
    }
}
