package com.xg.xroot.internet;

/**
 * Lifecycle order for a request is expected to be onStart, setData, then onSuccess, or onError
 * instead.
 */
public interface XCallback<T> {
    /**
     * 请求开始
     */
    void onStart();

    /**
     * 接收请求数据
     */
    void setData(T data);

    /**
     * 请求成功
     */
    void onSuccess();

    /**
     * 请求错误
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onError(int code, String message);

}
