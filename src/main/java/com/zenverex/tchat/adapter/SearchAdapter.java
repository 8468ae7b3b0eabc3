/*
 * Shows mixed search results in the item_ay_search layout and chooses per row between an order
 * block and a user block from the bean's data type string. padData fills the views for the chosen
 * block and hides the other. It also sets a click on the outer row that routes to one of four
 * OnItemTypeListener callbacks. The listener is set through a chaining setter and read at click
 * time, so it can be attached after rows are bound.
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
import com.zenverex.tchat.bean.SearchBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class SearchAdapter extends KingAdapter {
    private List<SearchBean> searchBeans;

    public SearchAdapter(List<SearchBean> searchBeans) {
        super(searchBeans.size(), R.layout.item_ay_search);
        this.searchBeans = searchBeans;
    }

    /**
     * Swaps the list, then passes its size, so the row count matches the list that padData
     * indexes.
     */
    public void notifyChanged(List<SearchBean> searchBeans) {
        this.searchBeans = searchBeans;
        notifyDataSetChanged(this.searchBeans.size());
    }

    @Override
    public void padData(final int position, Object mHolder) {
        SearchViewHolder holder = (SearchViewHolder) mHolder;
        final SearchBean bean = searchBeans.get(position);

        // Data type "2" marks an order row, which gets name, age, price per hour per person, area
        // and start time, with the user block hidden and the order block and price shown.
        if (TextUtils.equals("2", bean.getDataType())) {
            GlideUtils.glide(bean.getIcon(), holder.mImgIv);
            holder.mNameTv.setText(bean.getNickName());
            holder.mAgeTv.setText(bean.getAge() + "岁");
            holder.mPriceTv.setText(bean.getPrice() + "元/小时/人");
            holder.mAddressTv.setText(bean.getArea());
            holder.mTimeTv.setText(DateUtil.stampToDates(bean.getStartTime()));

            SexUtils.setSexImg(holder.mAgeTv, bean.getSex());

            holder.mUserLl.setVisibility(View.GONE);
            holder.mOrderLl.setVisibility(View.VISIBLE);
            holder.mPriceTv.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.glide(bean.getIcon(), holder.mImgIv);
            holder.mUserName.setText(bean.getNickName());
            holder.mAgeTv.setText(bean.getAge() + "岁");
            SexUtils.setSexImg(holder.mAgeTv, bean.getSex());

            holder.mUserLl.setVisibility(View.VISIBLE);
            holder.mOrderLl.setVisibility(View.GONE);
            holder.mPriceTv.setVisibility(View.GONE);
        }
        holder.mOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read again from the bean captured for this row. For an order, order
                // type "1" goes to onSaleClick, "2" to onBuyClick and "3" to onOrganizeClick with
                // the team id, and any other value does nothing.
                if (TextUtils.equals("2", bean.getDataType())) {
                    switch (bean.getOrderType()) {
                        case "1":
                            if (onItemTypeListener != null) {
                                onItemTypeListener.onSaleClick(view, position, bean.getOrderId());
                            }
                            break;
                        case "2":
                            if (onItemTypeListener != null) {
                                onItemTypeListener.onBuyClick(view, position, bean.getOrderId());
                            }
                            break;
                        case "3":
                            if (onItemTypeListener != null) {
                                onItemTypeListener.onOrganizeClick(view, position, bean.getOrderId(), bean.getTeamId());
                            }
                            break;
                    }
                } else {
                    // Rows that are not orders pass the user id to onFriendClick.
                    if (onItemTypeListener != null) {
                        onItemTypeListener.onFriendClick(view, position, bean.getUserId());
                    }
                }

            }
        });
    }

    private class SearchViewHolder {
        private String TAG = "search";
        private ImageView mImgIv;
        private TextView mNameTv, mAgeTv, mPriceTv, mAddressTv, mTimeTv, mUserName, mUserAge;
        private LinearLayout mUserLl, mOrderLl, mOutLl;
    }

    @Override
    public Object newHolder() {
        return new SearchViewHolder();
    }

    /**
     * Null until setOnItemClickListener is called; every callback checks it first, so clicks made
     * before then are ignored.
     */
    private OnItemTypeListener onItemTypeListener;

    public SearchAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {

        void onSaleClick(View view, int position, String orderId);

        void onBuyClick(View view, int position, String orderId);

        void onOrganizeClick(View view, int position, String orderId, String teamId);//组局

        void onFriendClick(View view, int position, String userId);//交友
    }
}
