/*
 * Pager tab title that adds scaling to the inherited colour transition, so the selected tab grows
 * and the departing tab shrinks. The indicator drives this by calling onEnter and onLeave with a
 * progress fraction from 0 to 1.
 */
package com.zenverex.tchat.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * tab标题指示器
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale a title has when fully unselected; 1.0 is the fully selected size.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Interpolates from mMinScale up to 1; with 0.75 and enterPercent 0.5 the scale is 0.75 +
        // 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter in reverse: leavePercent 0 gives 1, and 1 gives mMinScale; at 0.5 with
        // 0.75 the scale is again 0.875.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
