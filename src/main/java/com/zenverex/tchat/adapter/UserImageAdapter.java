/*
 * Drives a fixed number of item_ay_user_image rows through KingAdapter: the count is given once in
 * the constructor, and padData binds no data from a list.
 */
package com.zenverex.tchat.adapter;

import android.view.View;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;

public class UserImageAdapter extends KingAdapter {
    public UserImageAdapter(int count) {
        super(count, R.layout.item_ay_user_image);
    }

    @Override
    public void padData(int position, Object mHolder) {
        AllViewHolder holder = (AllViewHolder) mHolder;
    }

    private class AllViewHolder {
        private String TAG = "all";
    }
    @Override
    public Object newHolder() {
        return new AllViewHolder();
    }

    /**
     * Set through the chaining setter, which returns this so the call can follow the constructor
     * directly.
     */
    private OnItemTypeListener onItemTypeListener;

    public UserImageAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onEvaClick(View view, int position,String comId);//评论

        void onZanClick(View view, int position,String momId,int type);//点赞
    }
}
