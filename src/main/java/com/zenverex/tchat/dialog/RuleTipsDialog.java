/*
 * Shows one of four fixed rule texts, picked by an integer index, in a dialog with cancel and
 * confirm buttons. newInstance puts the index into the arguments Bundle, onCreate reads it back
 * into the index field, and convertView then sets the text and wires both buttons. The buttons
 * forward to an optional OnCheckClick listener, which receives the dialog it should act on.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.zenverex.tchat.R;

public class RuleTipsDialog extends BaseNiceDialog {

    private TextView mContentTv ;

    /**
     * Stays 0 when there are no arguments, so the case-0 text is shown by default.
     */
    private int index ;

    private OnCheckClick checkClick;

    public RuleTipsDialog(){
        // 必须要一个空的构造器
    }

    /**
     * The index travels in the arguments Bundle under "index", and onCreate copies it into the
     * field before convertView reads it.
     */
    public static RuleTipsDialog newInstance(int index){
        Bundle bundle =new Bundle();
        RuleTipsDialog dialog = new RuleTipsDialog();
        bundle.putInt("index",index);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments !=null){
            index = arguments.getInt("index");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mContentTv = holder.getView(R.id.dialog_tip_content);
        String content = "" ;

        // An index outside 0–3 falls to default and leaves the text empty.
        switch (index){
            case 0:     // AA
                content = "规则介绍：组局花费均为AA制，平台费均自付；活动金额由局长垫付。局长需对该局进行管理，垫付金额在活动结束后进行返还。";
                break;
            case 1:     // 男 AA

                content = "规则介绍：组局花费由男性进行AA制，每位男性增收一人平台费,女性免单，不需要支付参与金额及平台费；活动金额由局长垫付,局长需对该局进行管理，垫付金额在活动结束后进行返还。";

                break;
            case 2:     // 女 AA

                content = "规则介绍：组局花费由女性进行AA制，每位女性增收一人平台费,男性免单，不需要支付参与金额及平台费；活动金额由局长垫付。局长需对该局进行管理，垫付金额在活动结束后进行返还。";

                break;
            case 3:     // 局长出

                content = "规则介绍：参与金额自定，局长需支付金额与20元平台费，参与者免单，不需要支付参与金额及平台费，活动金额由局长进行垫付，局长需对该局进行管理，垫付金额在活动结束后进行返还。";

                break;
            default:
                break;
        }

        mContentTv.setText(content);

        // Neither handler dismisses the dialog itself; each passes the dialog to the listener and
        // does nothing when no listener is set.
        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClick !=null){
                    checkClick.onCancel(v,dialog);
                }
            }
        });

        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClick != null){
                    checkClick.onConfirm(v , dialog);
                }
            }
        });
    }

    /**
     * The handlers read checkClick at click time, so this can be called any time before a tap. It
     * returns this so calls can be chained.
     */
    public RuleTipsDialog setOnCheckClick(OnCheckClick click){
        checkClick = click ;
        return this ;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_rule_tips;
    }


    /**
     * Each callback gets the tapped button and the dialog, so the caller decides whether to
     * dismiss it.
     */
    public interface OnCheckClick{

        void onCancel(View view , BaseNiceDialog baseNiceDialog);

        void onConfirm(View view , BaseNiceDialog baseNiceDialog);
    }
}
