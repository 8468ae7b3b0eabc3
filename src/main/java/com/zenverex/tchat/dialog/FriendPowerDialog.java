/*
 * Presents four choice rows and a cancel button, and reports the tapped row as a numeric string to
 * an OnResultClick callback. Click listeners sit on the row containers, not the checkboxes. The
 * numbers run in reverse of row order: the first row sends "3", the second "2", the third "1" and
 * the fourth "0". Cancel dismisses, while a row tap leaves the dialog open for the callback to
 * close.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

public class FriendPowerDialog extends BaseNiceDialog {

    private CheckBox mOneCb;
    private CheckBox mTwoCb;
    private CheckBox mThreeCb;
    private CheckBox mFourCb;

    private OnResultClick resultClick;

    public static FriendPowerDialog newInstance() {
        Bundle args = new Bundle();
        FriendPowerDialog dialog = new FriendPowerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mOneCb = holder.getView(R.id.dialog_one_cb);
        mTwoCb = holder.getView(R.id.dialog_two_cb);
        mThreeCb = holder.getView(R.id.dialog_three_cb);
        mFourCb = holder.getView(R.id.dialog_four_cb);

        // The first row maps to "3", so a caller that needs the row index gets it as 3 minus the
        // number: the first row gives 3 − 3 = 0, and the fourth row's "0" gives index 3.
        holder.setOnClickListener(R.id.dialog_one_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultClick != null) {
                    resultClick.resultBack(v, dialog, "3");
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_two_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultClick != null) {
                    resultClick.resultBack(v, dialog, "2");
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_three_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultClick != null) {
                    resultClick.resultBack(v, dialog, "1");
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_four_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultClick != null) {
                    resultClick.resultBack(v, dialog, "0");
                }
            }
        });

        // Cancel has its own id, separate from the row containers, and closes the dialog without
        // notifying the callback.
        holder.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so it can be chained after newInstance; without a callback, row taps do
     * nothing.
     */
    public FriendPowerDialog setOnResultClick(OnResultClick resultClick) {
        this.resultClick = resultClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_friend_power;
    }

    public interface OnResultClick {
        void resultBack(View view, BaseNiceDialog dialog, String num);
    }

}
