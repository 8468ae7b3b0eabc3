/*
 * Renders FriendSentBean posts into item_ay_friend_circle rows through KingAdapter, each with
 * avatar, nickname, content, time, area and a nested grid of images. For every bound row, padData
 * builds a FriendImgAdapter for that post's images and links its clicks back out. Image taps and
 * avatar taps both go to the single OnItemTypeListener set through the chained setter, tagged with
 * the row position.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.FriendSentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendCircleAdapter extends KingAdapter {

    private List<FriendSentBean> sentBeans;
    private OnItemTypeListener onItemTypeListener;

    public FriendCircleAdapter(List<FriendSentBean> sentBeans) {
        super(sentBeans.size(), R.layout.item_ay_friend_circle);
        this.sentBeans = sentBeans;
    }

    public void notifyChanged(List<FriendSentBean> sentBeans) {
        this.sentBeans = sentBeans;
        notifyDataSetChanged(this.sentBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        // Marked final so the anonymous click listeners below can capture the holder and the bean.
        final FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
        final FriendSentBean bean = sentBeans.get(position);
        GlideUtils.glide(bean.getIcon(), friendViewHolder.mHeadIv);
        friendViewHolder.mNameTv.setText(bean.getNickName());
        friendViewHolder.mContentTv.setText(bean.getContent());
        friendViewHolder.mTimeTv.setText(bean.getOutTime());
        friendViewHolder.mAddressTv.setText(bean.getArea());

        // A new image adapter is built on every bind, so the grid always shows this bean's images
        // and its listener always points at this row's position.
        friendViewHolder.imgAdapter = new FriendImgAdapter(bean.getStateImages());
        friendViewHolder.mImgGv.setAdapter(friendViewHolder.imgAdapter);
        // Turns a grid tap into a row-level event with both indices: tapping the third image in
        // row 4 calls onImgClick(v, 4, 2).
        friendViewHolder.imgAdapter.setOnItemClickListener(new FriendImgAdapter.OnItemTypeListener() {
            @Override
            public void onItemImgClick(View v,int imgPosition) {
                // Registering a listener is optional, so each tap is dropped while none is set.
                if (onItemTypeListener != null) {
                    onItemTypeListener.onImgClick(v, position,imgPosition);
                }
            }
        });

        // An avatar tap reports the poster's user id along with the row position.
        friendViewHolder.mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTypeListener != null) {
                    onItemTypeListener.onItemClick(v, position, bean.getUserId());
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

        private CircleImageView mHeadIv;
        private NoScrollGridView mImgGv;
        private FriendImgAdapter imgAdapter;

        private TextView mNameTv;
        private TextView mContentTv, mTimeTv, mAddressTv;

    }

    /**
     * Returns this for chaining; the listener is read at click time, so it may also be set after
     * rows are bound.
     */
    public FriendCircleAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onImgClick(View v, int position,int imgPosition);

        void onItemClick(View v, int position, String id);

    }

}
