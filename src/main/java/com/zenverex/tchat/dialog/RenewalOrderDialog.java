/*
 * Read-only summary of a repeat order with cancel and confirm buttons. newInstance puts an
 * AgainInfoBean into the fragment arguments, and onCreate restores it. convertView formats its
 * fields into the layout: a start-end time range, the area, the projects, the unit price and the
 * total. The buttons only forward to the NormalClick listener with the dialog, so closing the
 * dialog is left to the listener.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.AgainInfoBean;
import com.zenverex.tchat.utils.ProjectUtils;

/**
 * 再下单
 */
public class RenewalOrderDialog extends BaseNiceDialog {

    /**
     * While null, both buttons are inert.
     */
    private NormalClick normalClick;

    public static RenewalOrderDialog newInstance(AgainInfoBean bean) {
        Bundle bundle = new Bundle();
        RenewalOrderDialog dialog = new RenewalOrderDialog();
        bundle.putParcelable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Restored in onCreate and read in convertView, which expects it to be set.
     */
    private AgainInfoBean infoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoBean = bundle.getParcelable("bean");
            LogCat.e("--------===============" + infoBean.getArea());
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        // Both timestamps go through DateUtil.stampToDates and are joined with a hyphen, giving
        // "start-end".
        holder.setText(R.id.dialog_time_Tv, DateUtil.stampToDates(infoBean.getStartTime()) + "-" + DateUtil.stampToDates(infoBean.getEndTime()));
        holder.setText(R.id.dialog_address_tv, infoBean.getArea());
        // The display text for the project collection comes from ProjectUtils.projectsForSet.
        holder.setText(R.id.dialog_content_tv, ProjectUtils.projectsForSet(infoBean.getProjects()));
        // The price carries a per-hour, per-person yuan suffix. The total below carries only the
        // yuan unit.
        holder.setText(R.id.dialog_price_tv, infoBean.getPrice() + "元/小时/人");
        holder.setText(R.id.dialog_total_money, infoBean.getTotalPrice() + "元");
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
     * Returns this for chaining.
     */
    public RenewalOrderDialog setOnNormalClick(NormalClick normalClick) {
        this.normalClick = normalClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_renewal_order;
    }

    public interface NormalClick {
        void onCancel(View view, BaseNiceDialog dialog);

        void onConfirm(View view, BaseNiceDialog dialog);
    }

}
