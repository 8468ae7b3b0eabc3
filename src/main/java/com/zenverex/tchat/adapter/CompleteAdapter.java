/*
 * Binds completed orders into rows whose layout depends on the order type: type "3" shows the
 * order title and total player count, while every other type shows the poster's nickname and age.
 * Tapping a row's outer layout sends the order's user order id to one of two OnTypeListener
 * callbacks, chosen by the same type check. The type therefore decides both what is shown and
 * which callback runs.
 */
package com.zenverex.tchat.adapter;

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

public class CompleteAdapter extends KingAdapter {

    private List<OrderBean> orderBeans;

    public CompleteAdapter(List<OrderBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_ft_complete_order);
        this.orderBeans = orderBeans;
    }

    public void notifyChanged(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(this.orderBeans.size());
    }


    @Override
    public void padData(final int position , Object holderObject) {
        final CompleteViewHolder holder = (CompleteViewHolder) holderObject;
        final OrderBean orderBean = orderBeans.get(position);
        OrderBean.UserInfoBean userInfoBean = orderBean.getUserInfo();

        // The avatar always comes from the poster's user info, even for type "3" rows that show a
        // title instead of a nickname.
        GlideUtils.glide(userInfoBean.getIcon(), holder.mImgIv);
        holder.mSpecTv.setText("区域范围  " + orderBean.getArea() + "  " + DateUtil.stampToDates(orderBean.getStartTime()));

        // type "3" is an organized order; every other type is a personal one
        switch (orderBean.getOrderType()) {
            case "3":
                holder.mNameTv.setText(orderBean.getTitle());
                holder.mNumTv.setText("总人数:"+orderBean.getTotalPlayer());
                // Both visibility calls run in each branch because rows are reused; setting only
                // one would leave a view from the previous item's type showing.
                holder.mNumTv.setVisibility(View.VISIBLE);
                holder.mAgeTv.setVisibility(View.GONE);
                break;
            default:
                holder.mNameTv.setText(userInfoBean.getNickName());
                holder.mAgeTv.setText(userInfoBean.getAge() + "");
                holder.mNumTv.setVisibility(View.GONE);
                holder.mAgeTv.setVisibility(View.VISIBLE);
                break;
        }

        // Runs for every type, so the age view gets the sex image even when it is hidden for type
        // "3".
        SexUtils.setSexImg(holder.mAgeTv, userInfoBean.getSex());


        holder.mOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Order type "3" goes to the organized-order detail callback; any other value,
                    // including "1" and "2", goes to the ordinary order detail callback.
                    switch (orderBean.getOrderType()) {
                        case "3":
                            listener.onOrganizeDetailClick(view , position , orderBean.getUserOrderId());
                            break;
                        default:
                            listener.onOrderDetailClick(view , position , orderBean.getUserOrderId());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new CompleteViewHolder();
    }

    private class CompleteViewHolder {
        private String TAG = "complete";
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mNumTv;
        private TextView mSpecTv;
        private TextView mStatusTv;
        private LinearLayout mOutLl;
    }

    private OnTypeListener listener;
    /**
     * Returns this for chaining; the listener is read at tap time, so while none is set, row taps
     * do nothing.
     */
    public CompleteAdapter setOnItemClickListener(OnTypeListener listener) {
        this.listener = listener;
        return this;
    }
    public interface OnTypeListener {
        void onOrganizeDetailClick(View view, int position, String userOrderId);
        void onOrderDetailClick(View view, int position, String userOrderId);
    }
}
