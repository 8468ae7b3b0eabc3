package com.zenverex.tchat.mvp.base;

/**
 * @描述 Presenter基类
 */
public interface IPresenter<V extends IView> {
    //绑定view
    void attachView(V view);

    //解绑view
    void detachView();

    /**
     * Returns the bound view as the base IView type, so callers must cast it to reach
     * contract-specific callbacks.
     */
    IView getIView();
}
