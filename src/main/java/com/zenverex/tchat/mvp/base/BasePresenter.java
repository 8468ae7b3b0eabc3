package com.zenverex.tchat.mvp.base;

/**
 * @描述 Presenter基类
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private V mView;

    @Override
    public void attachView(V view) {
        // The view is held strongly, and detachView leaves it set, so getIView keeps returning it
        // after detach.
        mView = view;
    }

    /**
     * Requests still running answer into the view after this, so the reference is kept.
     */
    @Override
    public void detachView() {
    }

    @Override
    public V getIView() {
        return mView;
    }
}
