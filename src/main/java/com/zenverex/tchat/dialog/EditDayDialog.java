/*
 * Lets the user pick a date on three wheels for year, month and day, starting at today's date, and
 * reports the picked values as strings. The wheel items come from string array resources. Each
 * wheel's listener stores its latest item in the matching field, and the confirm button passes
 * those three fields to DaysClick.onDaysBack. Cancel dismisses, while confirm leaves closing to
 * the callback.
 */
package com.zenverex.tchat.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Time;
import android.view.View;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.widget.picker.WheelView;
import com.zenverex.tchat.R;

import java.util.Arrays;

public class EditDayDialog extends BaseNiceDialog {

    /**
     * Each holds only what its wheel's listener last reported, so confirm sends whatever the
     * wheels have announced so far.
     */
    private String yearChoose;
    private String monthChoose;
    private String dayChoose;

    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;

    private DaysClick daysClick;

    public static EditDayDialog newInstance() {
        Bundle args = new Bundle();
        EditDayDialog dialog = new EditDayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mYearWv = holder.getView(R.id.dialog_year_wv);
        mMonthWv = holder.getView(R.id.dialog_month_wv);
        mDayWv = holder.getView(R.id.dialog_day_wv);

        mYearWv.setOffset(1);
        mMonthWv.setOffset(1);
        mDayWv.setOffset(1);
        Resources res = getResources();
        mYearWv.setItems(Arrays.asList(res.getStringArray(R.array.years)));
        mMonthWv.setItems(Arrays.asList(res.getStringArray(R.array.months)));
        mDayWv.setItems(Arrays.asList(res.getStringArray(R.array.days)));
        // android.text.format.Time is used to read the current local year, month and day of month.
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int month = time.month;
        int day = time.monthDay;
        mYearWv.setSelectedItem(String.valueOf(year));
        // Time.month counts from 0, so one is added: in March month is 2 and the wheel is asked to
        // select "3". The year and day go through String.valueOf unpadded, so day 7 is looked up
        // as "7" among the wheel items.
        mMonthWv.setSelectedItem(String.valueOf(month + 1));
        mDayWv.setSelectedItem(String.valueOf(day));

        mYearWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                yearChoose = item;
            }
        });
        mMonthWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                monthChoose = item;
            }
        });
        mDayWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                dayChoose = item;
            }
        });

        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (daysClick != null) {
                    // The three strings go to the callback unchanged, in year, month, day order.
                    daysClick.onDaysBack(v, dialog, yearChoose, monthChoose, dayChoose);
                }
            }
        });
    }

    public EditDayDialog setOnNormalClick(DaysClick daysClick) {
        this.daysClick = daysClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_edit_day;
    }

    public interface DaysClick {
        void onDaysBack(View view, BaseNiceDialog dialog, String year, String month, String day);
    }

}
