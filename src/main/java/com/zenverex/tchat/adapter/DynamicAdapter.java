/*
 * Binds posted dynamics into rows showing text, time, area and an image grid, each grid driven by
 * its own FriendImgAdapter. Image taps become callbacks carrying both the row position and the
 * tapped image's index. A delete button, shown only when userId is empty, reports the dynamic's
 * state id.
 */
package com.zenverex.tchat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.FriendSentBean;

import java.util.List;

public class DynamicAdapter extends KingAdapter {
    private List<FriendSentBean> sentBeans;
    private String userId;

    public DynamicAdapter(String userId, List<FriendSentBean> sentBeans) {
        super(sentBeans.size(), R.layout.item_ay_dynamic);
        this.userId = userId;
        this.sentBeans = sentBeans;
    }

    public void notifyChanged(String userId , List<FriendSentBean> sentBeans) {
        this.sentBeans = sentBeans;
        // userId is replaced before the refresh, so every row rebound after this call uses the new
        // value for the delete button check.
        this.userId = userId;
        notifyDataSetChanged(this.sentBeans.size());
    }

    @Override
    public void padData(final int position , Object holderObject) {
        FriendViewHolder holder = (FriendViewHolder) holderObject;
        final FriendSentBean sentBean = sentBeans.get(position);

        holder.mContentTv.setText(sentBean.getContent());
        holder.mTimeTv.setText(sentBean.getOutTime());
        holder.mAddressTv.setText(sentBean.getArea());

        // A new image adapter is created on each bind and stored in the holder, so the grid
        // reflects the current item's images.
        holder.imgAdapter = new FriendImgAdapter(sentBean.getStateImages());
        holder.mImgGv.setAdapter(holder.imgAdapter);
        holder.imgAdapter.setOnItemClickListener(new FriendImgAdapter.OnItemTypeListener() {
            @Override
            public void onItemImgClick(View view, int imgPosition) {
                if(onItemTypeListener != null) {
                    // The outer position comes from padData and the inner imgPosition from the
                    // grid, so one event locates both the dynamic and the image; the third image
                    // of the second dynamic gives position 1 and index 2.
                    onItemTypeListener.onImageClick(view , position , imgPosition);
                }
            }
        });

        // A null or empty userId shows the delete button; any non-empty userId hides it.
        if (TextUtils.isEmpty(userId)) {
            holder.mDelTv.setVisibility(View.VISIBLE);
        }else {
            holder.mDelTv.setVisibility(View.GONE);
        }
        holder.mDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemTypeListener != null) {
                    onItemTypeListener.onDelClick(view , position , sentBean.getStateId());
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new FriendViewHolder();
    }

    private class FriendViewHolder {
        private String TAG = "friend";
        private TextView mContentTv;
        private TextView mTimeTv;
        private TextView mAddressTv;
        private TextView mDelTv;
        private NoScrollGridView mImgGv;
        private FriendImgAdapter imgAdapter;
    }

    private OnItemTypeListener onItemTypeListener;

    public DynamicAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onDelClick(View view, int position , String stateId);
        void onImageClick(View view, int position , int index);
    }
}
