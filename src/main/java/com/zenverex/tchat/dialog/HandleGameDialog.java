/*
 * Two-button confirmation dialog whose title and body text come from newInstance. newInstance
 * stores both strings in the fragment arguments, onCreate reads them back into fields, and
 * convertView writes them into the layout's title and content views. The text must therefore be
 * supplied through newInstance before the dialog is shown. Both buttons only forward to the
 * OnCheckClick listener with the dialog handle; neither one dismisses by itself.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

public class HandleGameDialog extends BaseNiceDialog {

    /**
     * Optional. While null, both buttons do nothing.
     */
    private OnCheckClick checkClick;

    public static HandleGameDialog newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        HandleGameDialog dialog = new HandleGameDialog();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    private TextView mTitleTv;
    private TextView mContentTv;
    private String titleShow;
    private String contentShow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept by the fragment across recreation, which is why the strings are read
        // back here rather than held from newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleShow = bundle.getString("title");
            contentShow = bundle.getString("content");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mTitleTv = holder.getView(R.id.dialog_give_title);
        mContentTv = holder.getView(R.id.dialog_give_content);
        // If an argument was missing, getString gave null, and the TextView shows empty text.
        mTitleTv.setText(titleShow);
        mContentTv.setText(contentShow);
        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Returns this for chaining after newInstance.
     */
    public HandleGameDialog setOnCheckClick(OnCheckClick checkClick) {
        this.checkClick = checkClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_give_director;
    }

    public interface OnCheckClick {
        void onCancel(View view, BaseNiceDialog dialog);

        void onConfirm(View view, BaseNiceDialog dialog);
    }

}
