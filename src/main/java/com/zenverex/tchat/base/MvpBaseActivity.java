/*
 * Builds the presenter from setPresenter() and attaches this view before super.onCreate runs, then
 * detaches it after super.onDestroy.
 */
package com.zenverex.tchat.base;

import android.os.Bundle;

import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.base.IView;

/**
 * The presenter is attached before init(), so subclasses can use mPresenter there.
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity implements IView {

    protected P mPresenter;

    protected abstract P setPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setPresenter must return a non-null presenter, or attachView throws a
        // NullPointerException.
        mPresenter = setPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached last, so the base class's onDestroy still sees the view
        // attached.
        mPresenter.detachView();
    }
}
