// Stand-in for SmartRefreshLayout 1.x (not served here): holds one content view; a pull down past the
// header starts the refresh listener, a pull up at the content's end the load-more listener.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Drags are seen here only through dispatchTouchEvent and canScrollVertically; the library also
 * acts as a nested scrolling parent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private int mHeaderHeight = DensityUtil.dp2px(60);
    private int mFooterHeight = DensityUtil.dp2px(50);
    private int mTouchSlop;
    private int mState = IDLE;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private boolean mLoadMoreEnabled;
    private boolean mNoMoreData;
    private ValueAnimator mAnimator;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = newTip(context, "下拉刷新");
        mFooter = newTip(context, "上拉加载更多");
    }

    private TextView newTip(Context context, String text) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.parseColor("#666666"));
        tip.setTextSize(14);
        tip.setText(text);
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is taken, as the content, and the built-in tips are added after
        // it; the library also accepts a header and footer placed as children.
        mContent = getChildAt(0);
        addView(mHeader);
        addView(mFooter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(mContent.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mContent.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mHeader.measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        mHeader.layout(0, -mHeaderHeight, width, 0);
        mContent.layout(0, 0, width, height);
        mFooter.layout(0, height, width, height + mFooterHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses ev.getY(), the first pointer only; the library averages all pointers and
                // adjusts when a pointer goes down or up.
                float dy = ev.getY() - mDownY;
                if (!mDragging && mState == IDLE && (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                    mPullDown = dy > 0;
                    mDownY = ev.getY();
                    dy = 0;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Pulls at half the finger's speed, and only in the direction it started.
                    setOffset(mPullDown ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canPullDown() {
        return mRefreshListener != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadMoreListener != null && mLoadMoreEnabled && !mContent.canScrollVertically(1);
    }

    private void release() {
        if (mOffset >= mHeaderHeight) {
            startRefresh();
        } else if (mOffset <= -mFooterHeight && !mNoMoreData) {
            mState = LOADING;
            mFooter.setText("正在加载...");
            animateTo(-mFooterHeight);
            mLoadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.setText("正在刷新...");
        animateTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        mContent.setTranslationY(offset);
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
        if (mDragging) {
            mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
            mFooter.setText(mNoMoreData ? "没有更多数据了" : offset <= -mFooterHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnabled = true;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public void autoRefresh() {
        if (mState == IDLE) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            animateTo(0);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (mState == LOADING) {
            mState = IDLE;
            mFooter.setText(mNoMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
            animateTo(0);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore(true);
    }
}
