package com.xg.xroot.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xg.xroot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flows TextView labels onto as many lines as needed. The selection mode comes from the XML
 * attribute labelSelectType (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI); labelTextColor and
 * labelBackground replace the built-in looks. Only a user's tap fires the select listener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int NONE = 0;
    private static final int SINGLE = 1;
    private static final int SINGLE_IRREVOCABLY = 2;
    private static final int MULTI = 3;
    private static final int MAIN_COLOR = 0xFF40C4FF;

    private int selectType;
    private ColorStateList textColor;
    private int backgroundRes;
    private int wordMargin;
    private int lineMargin;

    private OnLabelClickListener labelClickListener;
    private OnLabelSelectChangeListener labelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        selectType = a.getInt(R.styleable.LabelsView_labelSelectType, NONE);
        textColor = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        backgroundRes = a.getResourceId(R.styleable.LabelsView_labelBackground, 0);
        a.recycle();
        if (textColor == null) {
            textColor = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{MAIN_COLOR, 0xFF666666});
        }
        wordMargin = dp(10);
        lineMargin = dp(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int contentWidth = 0;
        int contentHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + lineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * 设置文字标签, the String itself is the label's data
     */
    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /**
     * 设置标签, any data with the text the provider gives; clears the selection
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(textColor);
            label.setBackground(newBackground());
            label.setTag(labels.get(i));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    private Drawable newBackground() {
        if (backgroundRes != 0) {
            return getResources().getDrawable(backgroundRes).mutate();
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, newShape(MAIN_COLOR));
        drawable.addState(new int[]{}, newShape(0xFFDDDDDD));
        return drawable;
    }

    private GradientDrawable newShape(int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setStroke(dp(1), strokeColor);
        shape.setCornerRadius(dp(4));
        return shape;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 选中这些位置; SINGLE modes keep only the first, NONE selects nothing
     */
    public void setSelects(int... positions) {
        if (selectType == NONE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
                if (selectType != MULTI) {
                    break;
                }
            }
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * 选中标签的数据, in position order
     */
    public List getSelectLabelDatas() {
        List<Object> datas = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                datas.add(getChildAt(i).getTag());
            }
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        if (labelClickListener != null) {
            labelClickListener.onLabelClick(label, label.getTag(), indexOfChild(label));
        }
        if (selectType == NONE) {
            return;
        }
        if (label.isSelected()) {
            if (selectType != SINGLE_IRREVOCABLY) {
                setLabelSelect(label, false);
            }
        } else {
            if (selectType != MULTI) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i).isSelected()) {
                        setLabelSelect((TextView) getChildAt(i), false);
                    }
                }
            }
            setLabelSelect(label, true);
        }
    }

    private void setLabelSelect(TextView label, boolean isSelect) {
        label.setSelected(isSelect);
        if (labelSelectChangeListener != null) {
            labelSelectChangeListener.onLabelSelectChange(label, label.getTag(), isSelect, indexOfChild(label));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        labelClickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        labelSelectChangeListener = l;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
