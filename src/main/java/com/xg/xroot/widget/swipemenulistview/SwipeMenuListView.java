/*
 * Wraps each adapter row in a SwipeLayout that holds the row's view and a menu laid out off its
 * right edge. Touch handling in handleSwipe, which both the intercept and touch paths call,
 * decides when a horizontal drag becomes a swipe, then drags the row by translation and snaps it
 * open or shut on release. openView tracks the open row, so a down elsewhere closes it, and a
 * recycled layout is reset to closed in getView.
 */
package com.xg.xroot.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left to show the menu the SwipeMenuCreator builds. Only one row is
 * open at a time; a menu click that returns false closes the row.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Horizontal distance the finger must travel before a drag counts as a swipe.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Offset of the touched row at the down, so dragging an open row continues from where it sits.
     */
    private int startOffset;
    private boolean swiping;
    /**
     * Row under the current gesture, or null when the touch is not over a layout built by
     * MenuAdapter.
     */
    private SwipeLayout touchView;
    private SwipeLayout openView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping keeps the caller's adapter in charge of the data while every row gains a menu.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // Rebuilds the visible rows so the new creator is applied to them at once.
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag becomes a swipe, the list takes the gesture from its children.
        return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before handleSwipe, because the call may switch swiping on.
        boolean wasSwiping = swiping;
        if (handleSwipe(ev)) {
            if (!wasSwiping) {
                // the list itself saw the down: stop its press and click handling
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * true while a row is being swiped, so the list neither scrolls nor clicks
     */
    private boolean handleSwipe(MotionEvent ev) {
        // The masked action sends pointer-down and pointer-up events to the default case.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives -1 off the rows, and getChildAt then returns null, so
                // touchView ends up null.
                View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchView = view instanceof SwipeLayout ? (SwipeLayout) view : null;
                // A down on another row closes the open one; a down on the open row keeps it, so
                // it can be dragged shut.
                if (openView != null && openView != touchView) {
                    openView.setOffset(0, true);
                    openView = null;
                }
                startOffset = touchView == null ? 0 : touchView.offset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts only on a row with a menu, when the horizontal move beats both
                // the slop and the vertical move: dx -30 and dy 10 with a slop of 24 qualify.
                if (!swiping && touchView != null && touchView.menuWidth() > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // Keeps scrolling parents from taking the gesture once the swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    // A leftward move gives a negative dx, so the offset grows: startOffset 0 and
                    // dx -80 give 80, clamped to the menu width.
                    touchView.setOffset((int) (startOffset - dx), false);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row snaps open past half its menu: with a 300 px menu, an offset of 160
                    // opens it to 300 and 140 closes it.
                    boolean open = touchView.offset > touchView.menuWidth() / 2;
                    touchView.setOffset(open ? touchView.menuWidth() : 0, true);
                    openView = open ? touchView : null;
                    // Consuming the up keeps the swipe from counting as a row click.
                    return true;
                }
                return false;
            default:
                // While swiping, other actions are consumed too.
                return swiping;
        }
    }

    /**
     * A row: the adapter's view, with the menu laid out just beyond its right edge.
     */
    private class SwipeLayout extends ViewGroup {
        /**
         * Draw order is content first, then menuView on top; setContent keeps content at index 0.
         */
        private View content;
        private LinearLayout menuView;
        /**
         * Adapter position of the row, set by getView and passed to the menu click listener.
         */
        private int position;
        /**
         * How far, in pixels, both children are shifted left; kept between 0 and the menu width.
         */
        private int offset;

        SwipeLayout(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            menuView = new LinearLayout(getContext());
            addView(content);
            addView(menuView);
        }

        /**
         * The adapter may return a different view than the recycled one; putting it back at index
         * 0 keeps the menu drawn above it.
         */
        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                addView(content, 0);
            }
        }

        /**
         * Rebuilds the buttons on every call. A click with no listener, or one the listener
         * answers false, closes the row.
         */
        void setMenu(SwipeMenu menu) {
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView itemView = new TextView(getContext());
                itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackground(item.getBackground());
                itemView.setText(item.getTitle());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                itemView.setTextColor(item.getTitleColor());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            setOffset(0, true);
                            if (openView == SwipeLayout.this) {
                                openView = null;
                            }
                        }
                    }
                });
                menuView.addView(itemView);
            }
        }

        /**
         * Zero until the row has been measured, so setOffset can shift it no further than 0 before
         * then.
         */
        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        void setOffset(int offset, boolean animate) {
            // Clamped: with a 300 px menu, -50 becomes 0 and 400 becomes 300.
            this.offset = Math.max(0, Math.min(offset, menuWidth()));
            if (animate) {
                // Both children move by the same amount, so the menu slides in from the right edge
                // as the content moves out.
                content.animate().translationX(-this.offset).setDuration(150);
                menuView.animate().translationX(-this.offset).setDuration(150);
            } else {
                // Running animations are cancelled first, or they would overwrite the position set
                // directly below.
                content.animate().cancel();
                menuView.animate().cancel();
                content.setTranslationX(-this.offset);
                menuView.setTranslationX(-this.offset);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content fills the width; a fixed layout height is used exactly, while any other
            // is measured unbounded to fit its content.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            // The menu takes the sum of its item widths and exactly the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu sits just past the right edge and shows only while the children are
            // translated.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Wraps each row of the given adapter in a SwipeLayout; data-change observers go to the
     * given adapter, so its notifyDataSetChanged refreshes this list.
     */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        private ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeLayout layout;
            // A recycled layout passes its old content to the wrapped adapter for reuse.
            if (convertView instanceof SwipeLayout) {
                layout = (SwipeLayout) convertView;
                layout.setContent(adapter.getView(position, layout.content, parent));
            } else {
                layout = new SwipeLayout(adapter.getView(position, null, parent));
            }
            // A recycled layout is about to be reset to closed, so it must not stay recorded as
            // open.
            if (openView == layout) {
                openView = null;
            }
            layout.position = position;
            // A fresh menu is built for every row each time it is shown.
            SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            layout.setMenu(menu);
            // Without animation, so a reused row never appears half open.
            layout.setOffset(0, false);
            return layout;
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * Return true to keep the row open; false closes it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
