/*
 * Binds applications to the user's orders into rows showing the applicant's avatar, nickname, age
 * with a sex icon, and a line combining area, start time and hourly price. Each row carries two
 * buttons whose clicks go to a single OnApplyListener registered through setOnItemClickListener.
 * The listener gets the order's type and id, so the caller can act on the right order.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ApplyForMeBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class ApplyMyOrderAdapter extends KingAdapter {

    private List<ApplyForMeBean.PageVoBean.RecordsBean> orderBeans;

    public ApplyMyOrderAdapter(List<ApplyForMeBean.PageVoBean.RecordsBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_apply_my_order);
        this.orderBeans = orderBeans;
    }

    public void notifyChanged(List<ApplyForMeBean.PageVoBean.RecordsBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(this.orderBeans.size());
    }

    @Override
    public void padData(final int position, Object holderObject) {
        final ApplyViewHolder holder = (ApplyViewHolder) holderObject;
        final ApplyForMeBean.PageVoBean.RecordsBean orderBean = orderBeans.get(position);
        ApplyForMeBean.PageVoBean.RecordsBean.UserInfoBean userInfo = orderBean.getUserInfo();

        // Applicant details come from the nested user info, so each record needs a non-null user
        // info to be bound.
        GlideUtils.glide(userInfo.getIcon() , holder.mImgIv);
        holder.mNameTv.setText(userInfo.getNickName());
        holder.mSpecTv.setText("区域范围  " + orderBean.getArea() + "  " + DateUtil.stampToDates(orderBean.getStartTime())
        + "  " + orderBean.getPrice() + "/小时");
        // Concatenating with an empty string makes the age a String before it is shown.
        holder.mAgeTv.setText(userInfo.getAge()+"");
        SexUtils.setSexImg(holder.mAgeTv, userInfo.getSex());

        // The listener field is read when the button is tapped, not when the row is bound, so a
        // listener registered after binding still receives clicks; the position is the one
        // captured at bind time.
        holder.mCompleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onCompleteClick(view , position , orderBean.getOrderType(), orderBean.getOrderId());
                }
            }
        });
        // Refusal reports the same order type and id as completion, differing only in which
        // callback runs.
        holder.mRefuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onRefuseClick(view , position , orderBean.getOrderType() , orderBean.getOrderId());
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new ApplyViewHolder();
    }

    private class ApplyViewHolder {
        private String TAG = "apply";
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mSpecTv;
        private TextView mCompleteTv;
        private TextView mRefuseTv;
        private TextView mAgeTv;
    }

    private OnApplyListener listener;
    /**
     * Returns the adapter so registration can be chained after construction.
     */
    public ApplyMyOrderAdapter setOnItemClickListener(OnApplyListener listener) {
        this.listener = listener;
        return this;
    }
    public interface OnApplyListener {
        void onCompleteClick(View view , int position , String orderType , String orderId);
        void onRefuseClick(View view , int position , String orderType , String orderId);
    }
}
