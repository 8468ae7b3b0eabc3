/*
 * Prompt dialog with a tip and two buttons whose labels can each be overridden. The three strings
 * travel from newInstance through the fragment arguments to onCreate. convertView replaces the
 * layout's text only for values that are non-null and non-empty, so passing null or "" keeps the
 * layout's default for that view. Button presses are forwarded to the NormalClick listener along
 * with the dialog, and the dialog takes no other action.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

/**
 * Description：询价弹窗
 */
public class InquiryDialog extends BaseNiceDialog {

    /**
     * While null, both buttons are inert.
     */
    private NormalClick normalClick;

    public static InquiryDialog newInstance(String tips, String cancel, String confirm) {
        Bundle bundle = new Bundle();
        InquiryDialog dialog = new InquiryDialog();
        bundle.putString("tips", tips);
        bundle.putString("cancel", cancel);
        bundle.putString("confirm", confirm);
        dialog.setArguments(bundle);
        return dialog;
    }

    private String mTips;
    private String mCancel;
    private String mConfirm;

    private TextView mTipTv;
    private Button mCancelBt;
    private Button mConfirmBt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null for an absent key, and convertView treats that the same as an
            // empty string.
            mTips = bundle.getString("tips");
            mCancel = bundle.getString("cancel");
            mConfirm = bundle.getString("confirm");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Example: newInstance("Send inquiry?", "", "Send") sets the tip and the confirm label but
        // leaves the cancel button's layout text as it is.
        if (mTips != null && !mTips.isEmpty()) {
            holder.setText(R.id.dialog_tips, mTips);
        }
        if (mCancel != null && !mCancel.isEmpty()) {
            holder.setBtnText(R.id.dialog_cancel_btn, mCancel);
        }
        if (mConfirm != null && !mConfirm.isEmpty()) {
            holder.setBtnText(R.id.dialog_confirm_btn, mConfirm);
        }
        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalClick != null) {
                    normalClick.onCancel(v, dialog);
                }
            }
        });
        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalClick != null) {
                    normalClick.onConfirm(v, dialog);
                }
            }
        });
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public InquiryDialog setOnNormalClick(NormalClick normalClick) {
        this.normalClick = normalClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_inquiry;
    }

    public interface NormalClick {
        void onCancel(View view, BaseNiceDialog dialog);

        void onConfirm(View view, BaseNiceDialog dialog);
    }

}
