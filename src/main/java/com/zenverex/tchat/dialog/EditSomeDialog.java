/*
 * Collects one line of text whose title and empty-input prompt depend on a type passed in the
 * arguments, and hands the text to a NameClick callback. onCreate reads the type, and convertView
 * sets the matching title. A text watcher copies every edit into mName. The confirm button either
 * toasts the type's prompt when mName is empty or passes the text on. The same five type values
 * select the title and both sets of prompt messages, so a new type needs a case in all three
 * switches.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;

public class EditSomeDialog extends BaseNiceDialog {

    private EditText mNumEt;
    private TextView mTitleTv;
    /**
     * Set only by the text watcher, so it is null until the first edit, and confirm treats that
     * like empty input.
     */
    private String mName;
    private int mType;//0通用  1昵称  2身高  3体重  4年龄

    private NameClick nameClick;

    public static EditSomeDialog newInstance(int type) {
        Bundle args = new Bundle();
        EditSomeDialog dialog = new EditSomeDialog();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "type" key yields 0 from getInt, which selects the general title.
            mType = bundle.getInt("type");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mNumEt = holder.getView(R.id.dialog_name_et);
        mTitleTv = holder.getView(R.id.dialog_title_tv);

        // A type outside 0 to 4 matches no case, so the title keeps whatever the layout gives it
        // and no prompt is ever toasted.
        switch (mType) {
            case 0:
                mTitleTv.setText("请输入");
                break;
            case 1:
                mTitleTv.setText("请输入新昵称");
                break;
            case 2:
                mTitleTv.setText("请输入身高");
                break;
            case 3:
                mTitleTv.setText("请输入体重");
                break;
            case 4:
                mTitleTv.setText("请输入年龄");
                break;
        }

        mNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // String.valueOf on the Editable gives its current text, so mName tracks the field
                // after each change, and clearing the field toasts the prompt right away.
                mName = String.valueOf(s);
                if (mName == null || mName.isEmpty()) {
                    switch (mType) {
                        case 0:
                            ToastUtil.ToastSystemInfo("请输入");
                            break;
                        case 1:
                            ToastUtil.ToastSystemInfo("请输入新昵称");
                            break;
                        case 2:
                            ToastUtil.ToastSystemInfo("请输入身高");
                            break;
                        case 3:
                            ToastUtil.ToastSystemInfo("请输入体重");
                            break;
                        case 4:
                            ToastUtil.ToastSystemInfo("请输入年龄");
                            break;
                    }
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
                // The emptiness check is repeated here because the user can press confirm without
                // having typed anything.
                if (mName == null || mName.isEmpty()) {
                    switch (mType) {
                        case 0:
                            ToastUtil.ToastSystemInfo("请输入");
                            break;
                        case 1:
                            ToastUtil.ToastSystemInfo("请输入新昵称");
                            break;
                        case 2:
                            ToastUtil.ToastSystemInfo("请输入身高");
                            break;
                        case 3:
                            ToastUtil.ToastSystemInfo("请输入体重");
                            break;
                        case 4:
                            ToastUtil.ToastSystemInfo("请输入年龄");
                            break;
                    }
                } else {
                    // The dialog is not dismissed here; the callback receives it so it can close
                    // the dialog once it accepts the text.
                    if (nameClick != null) {
                        nameClick.onNameBack(v, dialog, mName);
                    }
                }
            }
        });
    }

    public EditSomeDialog setOnNormalClick(NameClick nameClick) {
        this.nameClick = nameClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_edit_some;
    }

    public interface NameClick {
        void onNameBack(View view, BaseNiceDialog dialog, String name);
    }
}
