/*
 * Shows a list of FriendSentBean.StateImagesBean entries as item_ay_friend_img cells through
 * KingAdapter, loading each image from its access address. padData binds the image and attaches a
 * click listener that reports the cell index to the OnItemTypeListener. FriendCircleAdapter uses
 * this class for each post's image grid.
 */
package com.zenverex.tchat.adapter;

import android.view.View;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.FriendSentBean;

import java.util.List;

public class FriendImgAdapter extends KingAdapter {

    private List<FriendSentBean.StateImagesBean> imagesBeans;
    private OnItemTypeListener onItemTypeListener;

    /**
     * The list must be non-null; its size becomes the cell count.
     */
    public FriendImgAdapter(List<FriendSentBean.StateImagesBean> imagesBeans) {
        super(imagesBeans.size(), R.layout.item_ay_friend_img);
        this.imagesBeans = imagesBeans;
    }

    /**
     * Keeps the cell count equal to the new list's size.
     */
    public void notifyChanged(List<FriendSentBean.StateImagesBean> imagesBeans) {
        this.imagesBeans = imagesBeans;
        notifyDataSetChanged(this.imagesBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        ImgViewHolder imgViewHolder = (ImgViewHolder) holder;

        FriendSentBean.StateImagesBean imagesBean = imagesBeans.get(position);
        GlideUtils.glide(imagesBean.getAccessAdr(), imgViewHolder.mImgIv);

        // The listener captures the bound position, so each cell reports its own index, for
        // example 0 for the first image.
        imgViewHolder.mImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (onItemTypeListener != null) {
                    onItemTypeListener.onItemImgClick(v, position);
                }
            }
        });

    }

    @Override
    public Object newHolder() {
        return new ImgViewHolder();
    }

    private class ImgViewHolder {
        private String TAG = "img";

        private EImageView mImgIv;

    }

    /**
     * Returns this so the setter can be chained.
     */
    public FriendImgAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {

        void onItemImgClick(View v, int position);

    }

}
