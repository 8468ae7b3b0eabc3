/*
 * Creates and attaches the presenter in onCreate, which runs before onCreateView and so before
 * init(). It detaches in onDestroy rather than onDestroyView, so the presenter outlives a view
 * that is recreated from the back stack.
 */
package com.zenverex.tchat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.base.IView;

/**
 * The presenter is attached before init(), so subclasses can use mPresenter there.
 */
public abstract class MvpBaseFragment<P extends BasePresenter> extends BaseFragment implements IView {

    protected P mPresenter;

    protected abstract P setPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result from setPresenter makes attachView throw a NullPointerException.
        mPresenter = setPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
