/*
 * Asks for a remark text and returns it to a NameClick callback. A text watcher mirrors the field
 * into mName and toasts a prompt whenever the field becomes empty. The confirm button toasts the
 * same prompt if mName is null or empty and otherwise calls onNameBack, leaving dismissal to the
 * callback. Cancel dismisses directly.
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

public class FriendNameDialog extends BaseNiceDialog {

    private EditText mNameEt;
    /**
     * Null until the first edit, which confirm handles the same as empty text.
     */
    private String mName;

    private NameClick nameClick;

    public static FriendNameDialog newInstance() {
        Bundle args = new Bundle();
        FriendNameDialog dialog = new FriendNameDialog();
        dialog.setArguments(args);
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
                // valueOf yields the text as it stands after each edit; isEmpty does no trimming,
                // so spaces alone count as a non-empty entry.
                mName = String.valueOf(s);
                if (mName == null || mName.isEmpty()) {
                    ToastUtil.ToastSystemInfo("请输入备注");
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
                if (mName == null || mName.isEmpty()) {
                    ToastUtil.ToastSystemInfo("请输入备注");
                } else {
                    if (nameClick != null) {
                        nameClick.onNameBack(v, dialog, mName);
                    }
                }
            }
        });
    }

    /**
     * Returns this so the callback can be set in the same chain as newInstance.
     */
    public FriendNameDialog setOnNormalClick(NameClick nameClick) {
        this.nameClick = nameClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_friend_name;
    }

    public interface NameClick {
        void onNameBack(View view, BaseNiceDialog dialog, String name);
    }

}
