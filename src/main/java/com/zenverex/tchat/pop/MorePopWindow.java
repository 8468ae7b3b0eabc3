/*
 * Shows a full-width drop-down popup for choosing one of three filter labels (all, resolved,
 * unresolved). When the OK view is tapped, the choice is handed to a listener as a type string.
 * The label listener keeps the type field current, the OK click reads it, and showPopupWindow
 * toggles the popup under an anchor view.
 */
package com.zenverex.tchat.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;

import java.util.ArrayList;

public class MorePopWindow extends PopupWindow {

    private Context mContext;
    private LabelsView mTypeLv;
    private TextView mOkTv;

    /**
     * Code passed to the listener; it starts at "3" to match label 0, which is selected initially.
     */
    private String type = "3";


    @SuppressLint("InflateParams")
    public MorePopWindow(final Activity context) {

        this.mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.popupwindow_more, null);

        mTypeLv = view.findViewById(R.id.pop_type_lv);
        mOkTv = view.findViewById(R.id.pop_ok_tv);

        initTypeLv();

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup, or the back
        // key, dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // Zero is a fully transparent color, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);

        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing and the popup stays open;
                // dismissal happens only after the listener has run.
                if(clickListener != null){
                    clickListener.onPopClick(v,type);
                    dismiss();
                }
            }
        });

    }


    private void initTypeLv(){

        ArrayList<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("已解决");
        labels.add("未解决");

        mTypeLv.setLabels(labels);

        // Label 0 starts selected, which matches the initial type value.
        mTypeLv.setSelects(new int[]{0});

        mTypeLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {

                // Deselect events are ignored, so type keeps the code of the last selected label.
                // Positions map in reverse: 0 gives "3", 1 gives "2", 2 gives "1"; any other
                // position leaves type unchanged.
                if(isSelect){
                    LogCat.e("================"+position);
                    switch (position){
                        case 0:
                            type = "3";
                            break;
                        case 1:
                            type = "2";
                            break;
                        case 2:
                            type = "1";
                            break;
                    }
                }
            }
        });
    }


    public interface OnPopClickListener{
        public void onPopClick(View v, String type);
    }

    private OnPopClickListener clickListener;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MorePopWindow setOnPopClickListener(OnPopClickListener listener){
        this.clickListener = listener;
        return this;
    }



    public void showPopupWindow(View v) {

        // Toggles: calling it while the popup is showing dismisses it instead of showing it again.
        if(!this.isShowing()){
            this.showAsDropDown(v, 0, 0);
        }else{
            dismiss();
        }
    }

}
