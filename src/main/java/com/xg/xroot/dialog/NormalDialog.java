/*
 * A two-button dialog built on BaseNiceDialog, filled from the dialog_normal layout. newInstance
 * puts the title, tips and both button labels into the fragment arguments, and onCreate reads them
 * back into fields. convertView then writes each non-empty string into its view and wires both
 * buttons to the optional NormalClick listener. That listener is a plain field set through
 * setOnNormalClick.
 */
package com.xg.xroot.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xg.xroot.R;

public class NormalDialog extends BaseNiceDialog {
    private String mTitle;
    private String mTips;
    private String mCancel;
    private String mConfirm;
    private TextView mTitleTv, mTipTv;
    private Button mCancelBt, mConfirmBt;

    /**
     * Null or empty values are allowed; they leave the layout's own text in place, because
     * convertView skips them.
     */
    public static NormalDialog newInstance(String title, String tips, String cancel, String confirm) {
        Bundle args = new Bundle();
        NormalDialog fragment = new NormalDialog();
        args.putString("title", title);
        args.putString("tips", tips);
        args.putString("cancel", cancel);
        args.putString("confirm", confirm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_normal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If there are no arguments, for example when the class is constructed directly instead of
        // through newInstance, all four strings stay null and the layout defaults show.
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mTips = bundle.getString("tips");
            mCancel = bundle.getString("cancel");
            mConfirm = bundle.getString("confirm");
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mTitle != null && !mTitle.isEmpty()) {
            holder.setText(R.id.dialog_title, mTitle);
        }

        if (mTips != null && !mTips.isEmpty()) {
            holder.setText(R.id.dialog_tips, mTips);
        }

        if (mCancel != null && !mCancel.isEmpty()) {
            holder.setBtnText(R.id.dialog_cancel_btn, mCancel);
        }

        if (mConfirm != null && !mConfirm.isEmpty()) {
            holder.setBtnText(R.id.dialog_confirm_btn, mConfirm);
        }

        // Each click passes the dialog to the listener, so the listener decides whether to dismiss
        // it; with no listener set, a tap only reaches this null check.
        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (normalClick != null) {
                    normalClick.onCancel(view, dialog);
                }
            }
        });

        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (normalClick != null) {
                    normalClick.onConfirm(view, dialog);
                }
            }
        });
    }

    private NormalClick normalClick;

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public NormalDialog setOnNormalClick(NormalClick normalClick) {
        this.normalClick = normalClick;
        return this;
    }


    public interface NormalClick {
        void onCancel(View view, BaseNiceDialog dialog);

        void onConfirm(View view, BaseNiceDialog dialog);
    }
}
