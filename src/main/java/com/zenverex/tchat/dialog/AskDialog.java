/*
 * Shows a yes/no prompt whose title text arrives through the fragment arguments, and reports which
 * of two buttons was pressed to a caller-supplied OnCheckClick. newInstance packs the title,
 * onCreate copies it into titleShow, and convertView puts it in the title view and wires both
 * buttons. Whatever listener setOnCheckClick has stored at the moment of a tap receives the
 * result. Neither button closes the dialog here; the dialog is handed to the callback so it can do
 * that.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

public class AskDialog extends BaseNiceDialog {
    private TextView mTitleTv;

    private OnCheckClick checkClick;
    private String titleShow;

    /**
     * The title travels in the arguments bundle under "title" rather than in a field, so it is
     * read back in onCreate before convertView shows it.
     */
    public static AskDialog newInstance(String title) {
        Bundle args = new Bundle();
        AskDialog dialog = new AskDialog();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleShow = bundle.getString("title");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mTitleTv = holder.getView(R.id.dialog_ask_title);

        mTitleTv.setText(titleShow);

        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing at all, not even dismissing.
                if (checkClick != null) {
                    checkClick.onCancel(v, dialog);
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClick != null) {
                    checkClick.onConfirm(v, dialog);
                }
            }
        });
    }

    public AskDialog setOnCheckClick(OnCheckClick checkClick) {
        this.checkClick = checkClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_ask_normal;
    }

    public interface OnCheckClick {
        void onCancel(View view, BaseNiceDialog dialog);
        void onConfirm(View view, BaseNiceDialog dialog);
    }

}
