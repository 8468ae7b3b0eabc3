/*
 * Binds in-progress orders into rows that switch on order type. Type "3" shows the title and total
 * player count with no exit button, while other types show the poster's nickname and age plus an
 * exit button. Both the exit button and the row's outer layout report through one OnTypeListener
 * with the order's user order id.
 */
package com.zenverex.tchat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.OrderBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class DoingAdapter extends KingAdapter {

    private List<OrderBean> orderBeans;

    public DoingAdapter(List<OrderBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_ft_doing_order);
        this.orderBeans = orderBeans;
    }

    public void notifyChanged(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(this.orderBeans.size());
    }


    @Override
    public void padData(final int position , Object holderObject) {
        final DoingViewHolder holder = (DoingViewHolder) holderObject;
        final OrderBean orderBean = orderBeans.get(position);
        OrderBean.UserInfoBean userInfoBean = orderBean.getUserInfo();

        // The avatar and, below, the sex image always come from the poster's user info, whatever
        // the order type.
        GlideUtils.glide(userInfoBean.getIcon() , holder.mImgIv);
        holder.mSpecTv.setText("区域范围  " + orderBean.getArea() + "  " + DateUtil.stampToDates(orderBean.getStartTime()));


        // type "3" is an organized order; every other type is a personal one
        switch (orderBean.getOrderType()) {
            case "3":
                holder.mNameTv.setText(orderBean.getTitle());
                holder.mNumTv.setText("总人数:"+orderBean.getTotalPlayer());
                holder.mNumTv.setVisibility(View.VISIBLE);
                holder.mAgeTv.setVisibility(View.GONE);
                // The exit button is hidden for type "3", so organized orders offer no exit from
                // this row.
                holder.mExitTv.setVisibility(View.GONE);
                break;
            default:
                holder.mNameTv.setText(userInfoBean.getNickName());
                holder.mAgeTv.setText(userInfoBean.getAge() + "");
                holder.mNumTv.setVisibility(View.GONE);
                holder.mAgeTv.setVisibility(View.VISIBLE);
                // The label is set again on every non-"3" bind, so the button text does not depend
                // on what the layout or an earlier item set.
                holder.mExitTv.setText("退出订单");
                holder.mExitTv.setVisibility(View.VISIBLE);
                break;
        }
        SexUtils.setSexImg(holder.mAgeTv, userInfoBean.getSex());

        holder.mExitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the button being hidden, the tap itself is ignored for type "3";
                // TextUtils.equals returns false rather than throwing when the type is null.
                if(listener != null && !TextUtils.equals("3" , orderBean.getOrderType())) {
                    // For other types this is the same callback the row tap uses, so the listener
                    // sees an exit tap and a row tap through one method, told apart only by the
                    // view argument.
                    listener.onExitOrderDetailClick(view , position , orderBean.getUserOrderId());
                }
            }
        });

        holder.mOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Type "3" goes to onExitOrganizeDetailClick, and every other type goes to
                    // onExitOrderDetailClick.
                    switch (orderBean.getOrderType()) {
                        case "3":
                            listener.onExitOrganizeDetailClick(view , position , orderBean.getUserOrderId());
                            break;
                        default:
                            listener.onExitOrderDetailClick(view , position , orderBean.getUserOrderId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new DoingViewHolder();
    }

    private class DoingViewHolder {
        private String TAG = "doing";
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mNumTv;
        private TextView mSpecTv;
        private TextView mExitTv;
        private LinearLayout mOutLl;
    }

    private OnTypeListener listener;
    /**
     * Returns this so registration can follow construction in one expression.
     */
    public DoingAdapter setOnItemClickListener(OnTypeListener listener) {
        this.listener = listener;
        return this;
    }
    public interface OnTypeListener  {
        void onExitOrganizeDetailClick(View view, int position ,String userOrderId);
        void onExitOrderDetailClick(View view, int position , String userOrderId);
    }

}
