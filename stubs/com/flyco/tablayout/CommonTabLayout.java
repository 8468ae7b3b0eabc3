// Stand-in for FlycoTabLayout (not served here): a row of text tabs, the current one coloured and
// underlined, each with a number badge; a tap selects the tab and tells the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF0091F7;
    private static final int NORMAL_COLOR = 0xFF777777;

    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        // An empty list here just leaves the row with no tabs, whereas FlycoTabLayout's setTabData
        // throws IllegalStateException when given an empty list.
        removeAllViews();
        for (CustomTabEntity tab : tabs) {
            addTab(tab.getTabTitle());
        }
        setCurrentTab(mCurrentTab);
    }

    void addTab(String title) {
        final int position = getChildCount();
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout row = new LinearLayout(getContext());
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextSize(15);
        row.addView(titleTv);
        TextView badgeTv = new TextView(getContext());
        badgeTv.setTextSize(10);
        badgeTv.setTextColor(Color.WHITE);
        badgeTv.setGravity(Gravity.CENTER);
        badgeTv.setMinWidth(dp(16));
        badgeTv.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(0xFFFF3B30);
        round.setCornerRadius(dp(8));
        badgeTv.setBackground(round);
        badgeTv.setVisibility(GONE);
        row.addView(badgeTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16)));
        tab.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View line = new View(getContext());
        line.setBackgroundColor(SELECTED_COLOR);
        tab.addView(line, new FrameLayout.LayoutParams(dp(20), dp(2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private ViewGroup row(int position) {
        return (ViewGroup) ((ViewGroup) getChildAt(position)).getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) row(i).getChildAt(0)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            ((ViewGroup) getChildAt(i)).getChildAt(1).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }

    public void showMsg(int position, int num) {
        TextView badgeTv = (TextView) row(position).getChildAt(1);
        badgeTv.setText(num > 99 ? "99+" : String.valueOf(num));
        badgeTv.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        row(position).getChildAt(1).setVisibility(GONE);
    }
}
