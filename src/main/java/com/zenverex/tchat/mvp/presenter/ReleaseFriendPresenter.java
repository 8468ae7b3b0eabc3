/*
 * Publishes a post with text, location and optional images as one multipart request, and tells
 * ReleaseFriendActivity when the server accepts it. Image paths become file parts in a map and
 * each text field becomes its own body. All of them are handed to createState before the usual
 * scheduler transform and BaseObserver subscription.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.internet.bean.BaseEntity;
import com.zenverex.tchat.activity.ReleaseFriendActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ReleaseFriendContract;
import com.zenverex.tchat.net.RetrofitFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReleaseFriendPresenter extends BasePresenter<ReleaseFriendActivity> implements ReleaseFriendContract.Presenter {

    @Override
    public void releaseFriend(String content, String area, String longitude, String latitude, String status, ArrayList<String> files, final Context context) {
        // The map holds one entry per image. A null or empty files list leaves the map empty, and
        // only the text fields are sent.
        Map<String, RequestBody> params = new HashMap<>();
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                // The quotes in the key close the part name and append a filename. For
                // /sdcard/a.png the key is file";filename="a.png, so wrapping it as name="<key>"
                // yields name="file";filename="a.png". Two paths with the same file name give the
                // same key, and HashMap keeps only the later file. Every file is labelled
                // image/png whatever its real type.
                params.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }
        }

        // Each of the five text fields becomes a separate body, passed in the order the API call
        // takes them.
        RequestBody contentBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        RequestBody areaBody = RequestBody.create(MediaType.parse("multipart/form-data"), area);
        RequestBody longitudeBody = RequestBody.create(MediaType.parse("multipart/form-data"), longitude);
        RequestBody latitudeBody = RequestBody.create(MediaType.parse("multipart/form-data"), latitude);
        RequestBody statusBody = RequestBody.create(MediaType.parse("multipart/form-data"), status);

        Observable<BaseEntity<BaseBean>> observable = RetrofitFactory.apiService().createState(contentBody, areaBody, longitudeBody, latitudeBody, statusBody, params);
        observable.compose(SwitchSchedulers.<BaseBean>applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        getIView().releaseSuccess();
                    }
                });
    }
}
