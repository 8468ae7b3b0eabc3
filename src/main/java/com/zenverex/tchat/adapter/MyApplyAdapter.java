/*
 * Lists the user's join applications. Each row binds the applicant's avatar, nickname, age and
 * sex, plus the order's area and start time. It also shows a status label mapped from applyStatus
 * and an exit button only for orderType "3". Exit taps reach the OnTypeListener with the row
 * position and order id.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class MyApplyAdapter extends KingAdapter {

    private List<OrderBean> orderBeans;

    public MyApplyAdapter(List<OrderBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_ft_my_apply);
        this.orderBeans = orderBeans;
    }

    public void notifyChanged(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(this.orderBeans.size());
    }

    @Override
    public Object newHolder() {
        return new MyViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final OrderBean orderBean = orderBeans.get(position);
        OrderBean.UserInfoBean userInfoBean = orderBean.getUserInfo();

        GlideUtils.glide(userInfoBean.getIcon(), myViewHolder.mImgIv);
        myViewHolder.mNameTv.setText(userInfoBean.getNickName());
        // Age is appended to an empty string to turn the number into text. Unlike the other lists,
        // no unit is added.
        myViewHolder.mAgeTv.setText(userInfoBean.getAge()+"");

        // Status "1" maps to passed, "2" to refused, and anything else, including unknown codes,
        // to pending. A null status throws, because a switch on a String dereferences it.
        switch (orderBean.getApplyStatus()) {
            case "1":
                myViewHolder.mStatusTv.setText("通过");
                break;
            case "2":
                myViewHolder.mStatusTv.setText("拒绝");
                break;
            default:
                myViewHolder.mStatusTv.setText("申请中");
                break;
        }

        // Visibility is set on every bind so a recycled row does not keep the exit button from a
        // previous order.
        switch (orderBean.getOrderType()) {
            case "3":
                myViewHolder.mExitTv.setVisibility(View.VISIBLE);
                break;
            default:
                myViewHolder.mExitTv.setVisibility(View.GONE);
                break;
        }

        // Captures the final position and order, so the listener reports this row even after the
        // view is reused.
        myViewHolder.mExitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExitClick(v, position, orderBean.getOrderId());
                }
            }
        });

        // Applied after the age text so the sex indicator lands on the age view.
        SexUtils.setSexImg(myViewHolder.mAgeTv, userInfoBean.getSex());
        // Area and start time share one line, separated by five spaces.
        myViewHolder.mSpecTv.setText("地点：" + orderBean.getArea() + "     " + DateUtil.stampToDates(orderBean.getStartTime()));

    }

    private class MyViewHolder {
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mSpecTv;
        private TextView mStatusTv;
        private TextView mExitTv;

        private String TAG = "my";
    }

    private OnTypeListener listener;

    public interface OnTypeListener {
        void onExitClick(View v, int position, String orderId);
    }

    /**
     * Returns this so registration can be chained.
     */
    public MyApplyAdapter setOnItemClickListener(OnTypeListener listener) {
        this.listener = listener;
        return this;
    }
}
