/*
 * Manages a user's picture wall for ImgWallActivity: it lists pictures by user id, uploads local
 * image files and removes a picture by id. Uploads are first built into a map of request bodies
 * and then sent in one Retrofit call. The list and remove calls pass their id straight through.
 * Each success is forwarded to the matching view method, and failures stay with BaseObserver.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ImgWallActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.ImgWallBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ImgWalContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImgWallPresenter extends BasePresenter<ImgWallActivity> implements ImgWalContract.Presenter {
    @Override
    public void showPic(String userId, Context context) {
        RetrofitFactory.apiService().showPic(userId)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<ImgWallBean>>(context) {
                    @Override
                    public void onSuccess(List<ImgWallBean> imgWallBeanList) {
                        getIView().getImgSuccess(imgWallBeanList);
                    }
                });
    }

    @Override
    public void addPic(ArrayList<String> imgList, Context context) {
        Map<String, RequestBody> map = new HashMap<>();
        // A null or empty imgList leaves the map empty, and the upload request is still sent with
        // no files.
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                File file = new File(imgList.get(i));
                // The key closes the quoted part name and appends a filename, so /sdcard/a.jpg
                // gives the key file";filename="a.jpg. Files with the same name in different
                // folders share a key, and only the last one is kept. Every file is labelled
                // image/png whatever its real type.
                map.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        RetrofitFactory.apiService().addPic(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().updateImgSuccess(baseBean);
                    }
                });
    }

    @Override
    public void removePic(String id, Context context) {
        RetrofitFactory.apiService().removePic(id)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().removeImgSuccess(baseBean);
                    }
                });
    }
}
