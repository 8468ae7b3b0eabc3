package com.xg.xroot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square ImageView: its height follows its measured width (image-wall cells, QR code).
 */
public class EImageView extends ImageView {

    public EImageView(Context context) {
        super(context);
    }

    public EImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
