/*
 * Drives item_ay_img_manage rows through KingAdapter from a plain count; newHolder supplies an
 * AllViewHolder for padData.
 */
package com.zenverex.tchat.adapter;

import android.view.View;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;

public class ImgManageAdapter extends KingAdapter {

    private OnItemTypeListener onItemTypeListener;

    /**
     * count is handed directly to KingAdapter as the row total.
     */
    public ImgManageAdapter(int count) {
        super(count, R.layout.item_ay_img_manage);
    }

    @Override
    public void padData(final int position, Object holder) {
        AllViewHolder allViewHolder = (AllViewHolder) holder;

    }

    @Override
    public Object newHolder() {
        return new AllViewHolder();
    }

    private class AllViewHolder {
        private String TAG = "all";


    }

    /**
     * Returns this for chaining.
     */
    public ImgManageAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onEvaClick(View v, int position, String id);

        void onZanClick(View v, int position, String id, int isZan);
    }

}
