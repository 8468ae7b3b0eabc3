/*
 * Builds a vertical column of fixed-height TextViews inside a ScrollView, padded with offset blank
 * rows at each end, so the scroll position maps to an item index as scrollY / itemHeight. A
 * selection made in code sets selectedIndex and a pending flag, and the next layout scrolls there,
 * recolours the rows and posts a report. Lifting the finger starts a 50 ms poll that waits for the
 * scroll to stop, then snaps to the nearest row and reports it. A background drawable draws the
 * two lines around the centre row.
 */
package com.xg.xroot.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll picker showing offset rows above and below the selected one, between two lines. After a
 * user's scroll it snaps to a row and reports onSelected(true, ...); setItems and setSelectedItem
 * report onSelected(false, ...) once laid out. selectedIndex is the index into the items.
 */
public class WheelView extends ScrollView {
    /**
     * Text colour of the row in the centre slot; every other row, blank padding included, uses
     * NORMAL_COLOR.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Blank rows at each end and rows visible above and below the centre; the default of 1 shows
     * three rows. setItems reads it, so changing it later leaves the padding rows stale.
     */
    private int offset = 1;
    /**
     * 40 dp rounded to pixels; at density 3 this is 120 px. Every row has exactly this height,
     * which the index arithmetic relies on.
     */
    private int itemHeight;
    private int selectedIndex;
    /**
     * Scroll position seen by the previous poll; an unchanged value means a fling has ended.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Re-posts itself every 50 ms while the scroll position keeps changing. Once it holds still,
     * it rounds to the nearest row, clamped to 0..size-1: with itemHeight 120 and scrollY 250, 250
     * / 120 = 2.08 rounds to 2, so the view scrolls to 240 and item 2 is reported as a user
     * scroll.
     */
    private Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            int index = Math.min(items.size() - 1, Math.max(0, Math.round((float) getScrollY() / itemHeight)));
            smoothScrollTo(0, index * itemHeight);
            selectedIndex = index;
            onSelectedCallBack(true);
        }
    };

    /**
     * Set by postSelect and cleared in onLayout; the scroll waits for a layout so the rows have a
     * height to scroll within.
     */
    private boolean selectPending;
    /**
     * Posted rather than called inside onLayout, so the listener runs after the layout pass.
     */
    private Runnable selectReport = new Runnable() {
        @Override
        public void run() {
            onSelectedCallBack(false);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // The view's background, so the lines stay fixed while the rows scroll over them.
        setBackground(new LinesDrawable());
    }

    /**
     * 选中行上下各显示几行, set before setItems
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Copies the list, then adds offset blank rows before and after the items so the first and
     * last items can reach the centre slot; the selection resets to the first item.
     */
    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        selectedIndex = 0;
        postSelect();
    }

    /**
     * 按文字选中, an item not in the list leaves the selection as it is
     */
    public void setSelectedItem(String item) {
        // Matches with equals and takes the first match when the list holds duplicates.
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
            postSelect();
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void postSelect() {
        selectPending = true;
        requestLayout();
    }

    /**
     * The fixed row height set here is what keeps the index equal to scrollY / itemHeight.
     */
    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(NORMAL_COLOR);
        tv.setText(item);
        return tv;
    }

    private void refreshItemColors() {
        // The child index is the item index plus offset because of the leading blank rows: scrollY
        // 240, itemHeight 120 and offset 1 give child 3, which is item 2.
        int center = Math.round((float) getScrollY() / itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == center ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onSelectedCallBack(boolean isUserScroll) {
        // Skips the report when there is no listener or when the index no longer fits the current
        // items.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 2 * offset + 1 rows, for example 120 * 3 = 360 px when
        // offset is 1, whatever the parent asks for.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With no items the pending flag is kept, so the selection applies after a later setItems.
        if (selectPending && !items.isEmpty()) {
            selectPending = false;
            scrollTo(0, selectedIndex * itemHeight);
            refreshItemColors();
            // Removing first leaves at most one report queued when several layouts happen in a
            // row.
            removeCallbacks(selectReport);
            post(selectReport);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolours on every scroll step, so the highlight follows a drag or fling as it happens.
        refreshItemColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A fling keeps scrolling after the finger lifts, so the snap is left to the scrollCheck
        // poll instead of happening here.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The two lines around the selected row; a background stays put while the content scrolls.
     */
    private class LinesDrawable extends Drawable {
        private Paint paint = new Paint();

        LinesDrawable() {
            paint.setColor(0xFFDDDDDD);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        public void draw(Canvas canvas) {
            // The centre row starts offset rows below the top, so with offset 1 and itemHeight 120
            // the lines are drawn at 120 and 240 px.
            float top = getBounds().top + itemHeight * offset;
            canvas.drawLine(getBounds().left, top, getBounds().right, top, paint);
            canvas.drawLine(getBounds().left, top + itemHeight, getBounds().right, top + itemHeight, paint);
        }

        /**
         * Alpha and colour filters are ignored; the lines always use the paint set in the
         * constructor.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * isUserScroll is true only for a snap after touch, and false for a selection made by setItems
     * or setSelectedItem.
     */
    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
