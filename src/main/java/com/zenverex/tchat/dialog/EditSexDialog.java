/*
 * Offers two checkboxes for choosing sex and reports the choice, as both a label and a number, to
 * an OnSexClick callback. Tapping either box runs setCheck so that only that box stays checked,
 * then calls onSexBack with 1 for the first box and 2 for the second.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

public class EditSexDialog extends BaseNiceDialog {

    private CheckBox mManCb;
    private CheckBox mWomanCb;

    private OnSexClick sexClick;

    public static EditSexDialog newInstance() {
        Bundle args = new Bundle();
        EditSexDialog dialog = new EditSexDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mManCb = holder.getView(R.id.dialog_man_cb);
        mWomanCb = holder.getView(R.id.dialog_woman_cb);

        holder.setOnClickListener(R.id.dialog_man_cb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexClick != null) {
                    // Check state is updated only when a callback is set, and the dialog stays
                    // open for the callback to close.
                    setCheck(1);
                    sexClick.onSexBack(v, dialog, "男", 1);
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_woman_cb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexClick != null) {
                    setCheck(2);
                    sexClick.onSexBack(v, dialog, "女", 2);
                }
            }
        });
    }

    /**
     * Keeps the two boxes exclusive: 1 checks only the man box, 2 only the woman box, and any
     * other value clears both.
     */
    private void setCheck(int i) {
        mManCb.setChecked(i == 1);
        mWomanCb.setChecked(i == 2);
    }

    public EditSexDialog setOnSexClick(OnSexClick sexClick) {
        this.sexClick = sexClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_edit_sex;
    }

    public interface OnSexClick {
        void onSexBack(View view, BaseNiceDialog dialog,String sex, int num);
    }

}
