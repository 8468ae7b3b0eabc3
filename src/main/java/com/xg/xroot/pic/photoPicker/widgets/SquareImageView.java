/*
 * An ImageView that always reports the same square size, a third of the width from
 * OtherUtils.getWidthInPx minus dip2px of 4, computed once at construction.
 */
package com.xg.xroot.pic.photoPicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xg.xroot.pic.photoPicker.utils.OtherUtils;

public class SquareImageView extends ImageView {

    Context mContext;
    int mWidth;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        mWidth = (OtherUtils.getWidthInPx(mContext) - OtherUtils.dip2px(mContext, 4.0F)) / 3;
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout parameters and parent constraints never change
        // the size.
        setMeasuredDimension(mWidth, mWidth);
    }
}
