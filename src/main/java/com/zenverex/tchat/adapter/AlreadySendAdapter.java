/*
 * Binds a list of OrderBean items into rows of a KingAdapter list, showing each order's area and
 * start time, its apply count, and an icon and name that depend on the order type. The constructor
 * and notifyChanged both give the base class the current list size as the row count. padData then
 * reads the item at each position into a holder created by newHolder.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.OrderBean;

import java.util.List;

public class AlreadySendAdapter extends KingAdapter {

    private List<OrderBean> orderBeans;

    public AlreadySendAdapter(List<OrderBean> orderBeans) {
        // The list must be non-null, since its size is read here to set the initial row count.
        super(orderBeans.size(), R.layout.item_ft_already_send);
        this.orderBeans = orderBeans;
    }

    public void notifyChanged(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        // The field now refers to the given list and the base class is told its new size, so a
        // shorter list gives fewer rows.
        notifyDataSetChanged(this.orderBeans.size());
    }


    @Override
    public void padData(int position , Object holderObject) {
        final AlreadyViewHolder holder = (AlreadyViewHolder) holderObject;
        final OrderBean orderBean = orderBeans.get(position);
        OrderBean.UserInfoBean userInfoBean = orderBean.getUserInfo();

        holder.mTimeTv.setText("地点  " + orderBean.getArea() + "       " + DateUtil.stampToDates(orderBean.getStartTime()));
        holder.mNumTv.setText(String.valueOf(orderBean.getApplyNum()));

        String orderType = orderBean.getOrderType();
        // Types "1" and "2" show the poster's nickname with different icons, while type "3" shows
        // the order title instead of a user name.
        switch (orderType) {
            case "1":
                holder.mImgIv.setImageResource(R.mipmap.icon_order_have);
                holder.mNameTv.setText(userInfoBean.getNickName());
                break;
            case "2":
                holder.mImgIv.setImageResource(R.mipmap.icon_order_find);
                holder.mNameTv.setText(userInfoBean.getNickName());
                break;
            case "3":
                holder.mImgIv.setImageResource(R.mipmap.icon_order_or);
                holder.mNameTv.setText(orderBean.getTitle());
                break;
        }

    }

    @Override
    public Object newHolder() {
        return new AlreadyViewHolder();
    }

    private class AlreadyViewHolder {
        private String TAG = "already";
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mNumTv;
    }

    private OnItemTypeListener onItemTypeListener;

    public AlreadySendAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onEvaClick(View view, int position, String userOrderId);
        void onZanClick(View view, int position, String orderId, int fidId);
    }

}
