/*
 * Dialog that asks for a new group name and hands it to a NameClick set by the caller. A text
 * watcher copies the field's text into mName after each edit, so the confirm handler reads the
 * last typed value instead of querying the EditText. Confirm does nothing beyond a prompt toast
 * unless that value is non-empty, and it calls the listener only when one is set. Cancel dismisses
 * at once. Confirm does not dismiss; the callback receives the dialog handle instead.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;

/**
 * Description：修改群名称弹窗
 */
public class GroupNameDialog extends BaseNiceDialog {

    /**
     * Set through setOnNormalClick. While null, confirm still checks the input but notifies no
     * one.
     */
    private NameClick nameClick;
    private EditText mNameEt;
    /**
     * Last text seen by the watcher. It stays null until the field is first edited.
     */
    private String mName;

    public static GroupNameDialog newInstance() {
        Bundle bundle = new Bundle();
        GroupNameDialog dialog = new GroupNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mNameEt = holder.getView(R.id.dialog_name_et);
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // String.valueOf never returns null, so after any edit mName is non-null and only
                // the empty check below can catch a blank field.
                mName = String.valueOf(s);
                if (mName == null || mName.isEmpty()) {
                    // Clearing the field shows the prompt right away, not only when confirm is
                    // pressed.
                    ToastUtil.ToastSystemInfo("请输入新名称");
                }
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
                // mName is still null if the field was never edited, so confirming an untouched
                // field is rejected here as well as an emptied one.
                if (mName == null || mName.isEmpty()) {
                    ToastUtil.ToastSystemInfo("请输入新名称");
                    return;
                }
                if (nameClick != null) {
                    nameClick.onNameBack(v, dialog, mName);
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public GroupNameDialog setOnNormalClick(NameClick nameClick) {
        this.nameClick = nameClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_group_name;
    }

    public interface NameClick {
        void onNameBack(View view, BaseNiceDialog dialog, String name);
    }

}
