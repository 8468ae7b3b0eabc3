/*
 * Shows a list of wall images, loading each bean's access address into the row's image view with
 * GlideUtils and reporting image taps to a registered listener. The item count goes to KingAdapter
 * at construction and again through notifyChanged, so the stored list and the count the base class
 * holds must change together. padData is then called for each position to fill the holder that
 * newHolder creates.
 */
package com.zenverex.tchat.adapter;

import android.view.View;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ImgWallBean;

import java.util.List;

public class InfoImageAdapter extends KingAdapter {

    private List<ImgWallBean> wallBeans;

    public InfoImageAdapter(List<ImgWallBean> wallBeans) {
        super(wallBeans.size(), R.layout.item_ay_info_image);
        this.wallBeans = wallBeans;
    }

    /**
     * Swaps the list reference and passes its new size to the base class, so the row count matches
     * the list that padData reads from.
     */
    public void notifyChanged(List<ImgWallBean> wallBeans) {
        this.wallBeans = wallBeans;
        notifyDataSetChanged(this.wallBeans.size());
    }

    @Override
    public Object newHolder() {
        return new InfoViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
        ImgWallBean imgWallBean = wallBeans.get(position);
        GlideUtils.glide(imgWallBean.getAccessAdr(), infoViewHolder.mImgIv);

        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still receives clicks. The position is captured as final for each binding.
        infoViewHolder.mImgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemTypeListener != null) {
                    onItemTypeListener.onItemClick(v, position);
                }
            }
        });
    }

    private class InfoViewHolder {
        private EImageView mImgIv;
        private String TAG = "info";
    }

    private OnItemTypeListener onItemTypeListener;

    public interface OnItemTypeListener {
        void onItemClick(View v, int position);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public InfoImageAdapter setOnItemClickListener(OnItemTypeListener eventListener) {
        onItemTypeListener = eventListener;
        return this;
    }
}
