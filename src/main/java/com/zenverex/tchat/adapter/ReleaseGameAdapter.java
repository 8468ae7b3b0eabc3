/*
 * Binds a list of GameManageBean records to rows of the item_ft_release_game layout through
 * KingAdapter: the constructor and notifyChanged hand the list size to the base class, and padData
 * fills each row's holder with the title, area, formatted start time and total player count of the
 * bean at that position.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.GameManageBean;

import java.util.List;

public class ReleaseGameAdapter extends KingAdapter {
    private List<GameManageBean> manageBeans;

    public ReleaseGameAdapter(List<GameManageBean> manageBeans) {
        super(manageBeans.size(), R.layout.item_ft_release_game);
        this.manageBeans = manageBeans;
    }

    /**
     * Replaces the list before passing its new size, so the row count and the list that padData
     * indexes stay in step; a null list throws NullPointerException here.
     */
    public void notifyChanged(List<GameManageBean> manageBeans) {
        this.manageBeans = manageBeans;
        notifyDataSetChanged(this.manageBeans.size());
    }

    @Override
    public void padData(final int position, Object mHolder) {
        final ReleaseViewHolder holder = (ReleaseViewHolder) mHolder;
        GameManageBean bean = manageBeans.get(position);

        holder.mNameTv.setText(bean.getTitle());
        holder.mSpecTv.setText("地点  " + bean.getArea() + "  " + DateUtil.stampToDates(bean.getStartTime()));
        holder.mTotalNum.setText("总人数：" + bean.getTotalPlayer());

    }

    private class ReleaseViewHolder {
        private String TAG = "release";
        private TextView mNameTv, mSpecTv,mTotalNum;
    }

    @Override
    public Object newHolder() {
        return new ReleaseViewHolder();
    }
}
