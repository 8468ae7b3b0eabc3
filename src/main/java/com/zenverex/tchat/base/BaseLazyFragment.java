/*
 * Tracks whether the view exists and whether the page is shown, and turns setUserVisibleHint calls
 * and view creation into callbacks. A hint that arrives before the view is ready is not lost,
 * because onViewCreated reads getUserVisibleHint() afterwards. visibleChanged drops repeated
 * values, so a callback fires only on a real change.
 */
package com.zenverex.tchat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * For ViewPager pages: onFragmentFirstVisible runs the first time the page shows, after init();
 * each later change of visibility goes to onFragmentVisibleChange.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isViewReady;
    /**
     * Stays false after the first showing, even when the view is recreated, so
     * onFragmentFirstVisible runs once per fragment instance.
     */
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewReady) {
            visibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
        if (getUserVisibleHint()) {
            visibleChanged(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isFragmentVisible lets the next onViewCreated report the page as visible
        // again.
        isViewReady = false;
        isFragmentVisible = false;
    }

    private void visibleChanged(boolean visible) {
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        // The first showing goes only to onFragmentFirstVisible. For example, the sequence show,
        // hide, show gives first-visible, then change(false), then change(true).
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        } else {
            onFragmentVisibleChange(visible);
        }
    }
}
