/*
 * An RxJava observer for responses wrapped in BaseEntity, which can show a wait dialog when it is
 * constructed. Success entities go to onSuccess and then sucToast; failed entities and thrown
 * errors go to onFailure. onError first turns each exception type into a code and message held in
 * instance fields; for HTTP errors it then tries to replace both with the code and msg parsed from
 * the error body. disposeErrorCode maps the final code to a toast, a login-activity launch plus an
 * event, or nothing. Subclasses that override onFailure must call super, or this shared handling
 * is skipped.
 */
package com.xg.xroot.internet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.NetworkOnMainThreadException;
import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.xg.xroot.internet.bean.BaseEntity;
import com.xg.xroot.internet.dialog.ProgressDialogUtil;
import com.xg.xroot.jack.TokenInvalidEvent;
import com.xg.xroot.utils.CodeUtil;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "xHttp-->";
    private static Gson gson = new Gson();
    private Context mContext;//上下文
    private int errorCode = -1111;
    private String errorMsg = "未知的错误！";

    /**
     * 成功回调
     *
     * @param t
     */
    public abstract void onSuccess(T t);

    /**
     * Runs right after onSuccess with the entity's message; it is empty here, so a subclass
     * overrides it to show a success notice.
     */
    public void sucToast(String sucMsg) {
        //成功提示语
    }

    /**
     * This constructor always shows the wait dialog; the two-argument form can suppress it.
     */
    protected BaseObserver(Context context) {
        mContext = context;
        ProgressDialogUtil.showWaitDialog(mContext, null);
    }

    protected BaseObserver(Context context, boolean showProgressDialog) {
        mContext = context;
        if (showProgressDialog) {
            ProgressDialogUtil.showWaitDialog(mContext, null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // A failed entity goes to onFailure without touching the dialog; stopping the wait dialog
        // is left to onComplete.
        if (entity.isSuccess()) {
            onSuccess(entity.getData());
            sucToast(entity.getMsg());
        } else {
            onFailure(entity.getCode(), entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Order matters: SocketTimeoutException, ConnectException, UnknownHostException and
        // UnknownServiceException must be tested before IOException, and
        // NetworkOnMainThreadException and JsonSyntaxException before RuntimeException, or they
        // would fall into those generic branches.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            errorCode = httpException.code();
            errorMsg = httpException.getMessage();
            // This may overwrite the HTTP status and message set just above with the code and msg
            // found in the error body.
            parseErrorBody(httpException);
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = -1;
            errorMsg = "服务器响应超时,请重试";
        } else if (throwable instanceof ConnectException) {
            errorCode = -1;
            errorMsg = "网络连接异常，请检查网络";
        } else if (throwable instanceof UnknownHostException) {
            errorCode = -1;
            errorMsg = "无法解析主机，请检查网络连接";
        } else if (throwable instanceof UnknownServiceException) {
            errorCode = -1;
            errorMsg = "未知的服务器错误";
        } else if (throwable instanceof IOException) {
            errorCode = -1;
            errorMsg = "没有网络，请检查网络连接";
        } else if (throwable instanceof JSONException) {
            errorCode = -1;
            errorMsg = "Json解析出错";
        } else if (throwable instanceof NetworkOnMainThreadException) {
            errorCode = -1;
            errorMsg = "主线程不能网络请求";
        } else if (throwable instanceof JsonSyntaxException) {
            errorCode = -1;
            errorMsg = "json解析错误";
        } else if (throwable instanceof RuntimeException) {
            errorCode = -1;
            errorMsg = "运行时错误" + throwable.toString();
        } else {
            errorCode = 500;
            errorMsg = "运行时错误" + throwable.toString();
        }
        LogCat.e(TAG + "Throwable:::", throwable.toString());
        ProgressDialogUtil.stopWaitDialog();
        onFailure(errorCode, errorMsg);
    }

    @Override
    public void onComplete() {
        ProgressDialogUtil.stopWaitDialog();
    }

    @CallSuper
    public void onFailure(int code, String msg) {
        disposeErrorCode(code, msg);
    }

    private void tokenInvalid(int code, String msg) {
        EventBus.getDefault().post(new TokenInvalidEvent(code, msg));
    }

    private void disposeErrorCode(int code, String msg) {
        // Examples: 1001 shows no toast but is still logged; 404, 500 and unlisted codes toast
        // msg; -1 toasts and returns before the log; 510 and 513 launch the login activity if one
        // resolves.
        switch (code) {
            case 1001:
                break;
            case 404://接口地址错误
                ToastUtil.ToastSystemInfo(msg);
                break;
            case 500:
                ToastUtil.ToastSystemInfo(msg);
                break;
            case 513:
            case 510:
                if (mContext != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.zenverex.tchat.login");
                    intent.addCategory("com.zenverex.tchat.CUSTOM_CATEGORY");
                    PackageManager packageManager = mContext.getPackageManager();
                    // The intent is resolved first so it is started only when a handler exists;
                    // TokenInvalidEvent is posted only after startActivity returns without
                    // throwing.
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY);
                    if(resolveInfo != null) {
                        try {
                            mContext.startActivity(intent);
                            tokenInvalid(code, msg);
                        } catch (ActivityNotFoundException e) {
                            LogCat.e("activity not found for===============");
                        }
                    }
                }
                break;
            case -1:
                ToastUtil.ToastSystemInfo(msg);
                return;
            default:
                ToastUtil.ToastSystemInfo(msg);
                break;
        }
        // 仅在主线程时打印错误日志
        if ((Thread.currentThread().getName()).equals("main")) {
            LogCat.e(TAG + "请求错误信息:::", msg + "-->code=" +code);
        }
    }

    /**
     * 获取错误信息
     */
    private void parseErrorBody(HttpException he) {
        String errString = "";
        try {
            // If reading the body throws, errString stays empty, Gson returns null for it, and the
            // HTTP status and message are kept.
            errString = CodeUtil.decodeUnicode(he.response().errorBody().string());
        } catch (IOException io) {
            LogCat.e(TAG, io.toString());
        }
        try {
            // Parse failures are caught and printed, so an error body that is not valid JSON
            // leaves the HTTP values in place.
            BaseEntity errorEntity = gson.fromJson(errString, BaseEntity.class);
            if (errorEntity != null) {
                errorCode = errorEntity.getCode();
                errorMsg = errorEntity.getMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
