// Stand-in for AndroidPicker (not served here): a bottom dialog with year, month, day, hour and minute
// wheels limited to the date range; confirm hands the listener zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimePicker {

    public static final int HOUR_24 = 3;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private Activity mActivity;
    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2050, 12, 31};
    private int[] mSelected = new int[5];
    private int mTopLineColor = 0xFFDDDDDD;
    private int mLabelTextColor = 0xFF0091F7;
    private int mDividerColor = 0xFF0091F7;
    private NumberPicker[] mWheels = new NumberPicker[5];
    private OnYearMonthDayTimePickListener mListener;

    /**
     * Only the 24-hour mode is asked for, so the mode is not kept.
     */
    public DateTimePicker(Activity activity, int timeMode) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setDateRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mSelected = new int[]{year, month, day, hour, minute};
    }

    public void setTopLineColor(int topLineColor) {
        mTopLineColor = topLineColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        mLabelTextColor = labelTextColor;
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mActivity);
        TextView cancelTv = newButton("取消");
        TextView submitTv = newButton("确定");
        bar.addView(cancelTv);
        bar.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submitTv);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View topLine = new View(mActivity);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Own divider lines over the wheels' selection band, which is 48dp high in the middle.
        FrameLayout wheelFl = new FrameLayout(mActivity);
        LinearLayout wheelLl = new LinearLayout(mActivity);
        wheelLl.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 5; i++) {
            mWheels[i] = new NumberPicker(mActivity);
            mWheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i > 0) {
                mWheels[i].setFormatter(NumberPicker.getTwoDigitFormatter());
            }
            wheelLl.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1));
            TextView labelTv = new TextView(mActivity);
            labelTv.setText(LABELS[i]);
            labelTv.setTextColor(mLabelTextColor);
            wheelLl.addView(labelTv);
        }
        wheelFl.addView(wheelLl);
        for (int side = -1; side <= 1; side += 2) {
            View divider = new View(mActivity);
            divider.setBackgroundColor(mDividerColor);
            divider.setTranslationY(side * dp(25));
            wheelFl.addView(divider, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2), Gravity.CENTER_VERTICAL));
        }
        root.addView(wheelFl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bound(mWheels[0], mStart[0], mEnd[0], mSelected[0]);
        bound(mWheels[3], 0, 23, mSelected[3]);
        bound(mWheels[4], 0, 59, mSelected[4]);
        updateDays(mSelected[1], mSelected[2]);
        NumberPicker.OnValueChangeListener dateChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(mWheels[1].getValue(), mWheels[2].getValue());
            }
        };
        mWheels[0].setOnValueChangedListener(dateChange);
        mWheels[1].setOnValueChangedListener(dateChange);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onDateTimePicked(String.valueOf(mWheels[0].getValue()), pad(mWheels[1].getValue()),
                            pad(mWheels[2].getValue()), pad(mWheels[3].getValue()), pad(mWheels[4].getValue()));
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Months and days are limited only in the range's first and last year and month.
     */
    private void updateDays(int month, int day) {
        int year = mWheels[0].getValue();
        bound(mWheels[1], year == mStart[0] ? mStart[1] : 1, year == mEnd[0] ? mEnd[1] : 12, month);
        month = mWheels[1].getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        bound(mWheels[2], year == mStart[0] && month == mStart[1] ? mStart[2] : 1,
                year == mEnd[0] && month == mEnd[1] ? mEnd[2] : days, day);
    }

    private void bound(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(Math.min(min, wheel.getMinValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private TextView newButton(String text) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(mLabelTextColor);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
