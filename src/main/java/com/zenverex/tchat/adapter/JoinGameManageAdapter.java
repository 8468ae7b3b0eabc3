/*
 * Lists games for an organizer to manage, showing the creator's avatar, the title, the area with
 * start time, and the total player count. A master button appears only on games whose noLeader
 * value is "noExist". Tapping it passes the game's id to the OnTypeClickListener registered
 * through setOnItemClickListener.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.GameManageBean;

import java.util.List;

/**
 * 组织者管理
 */

public class JoinGameManageAdapter extends KingAdapter {

    private List<GameManageBean> manageBeans;

    public JoinGameManageAdapter(List<GameManageBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_join_game_manage);
        this.manageBeans = orderBeans;
    }

    public void notifyChanged(List<GameManageBean> orderBeans) {
        this.manageBeans = orderBeans;
        notifyDataSetChanged(manageBeans.size());
    }

    @Override
    public Object newHolder() {
        return new JoinViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        JoinViewHolder joinViewHolder = (JoinViewHolder) holder;
        final GameManageBean manageBean = manageBeans.get(position);
        GlideUtils.glide(manageBean.getUser().getIcon(), joinViewHolder.mImgIv);

        joinViewHolder.mNameTv.setText(manageBean.getTitle());
        // Area and formatted start time share one line after a fixed label, separated by two
        // spaces.
        joinViewHolder.mAddressTv.setText("活动范围  " + manageBean.getArea() + "  " + DateUtil.stampToDates(manageBean.getStartTime()));
        joinViewHolder.mTotalNum.setText("总人数：" + manageBean.getTotalPlayer());

        // A switch on a String throws NullPointerException if getNoLeader returns null, so the
        // value must always be set. Any value other than "noExist" hides the button.
        switch (manageBean.getNoLeader()) {
            case "noExist":
                joinViewHolder.mMasterTv.setVisibility(View.VISIBLE);
                break;
            default:
                joinViewHolder.mMasterTv.setVisibility(View.GONE);
                break;
        }

        // Rebound on every bind so the button carries this game's id even on a recycled row. A
        // hidden button never fires.
        joinViewHolder.mMasterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onMasterClick(v, manageBean.getId());
                }
            }
        });

    }

    private OnTypeClickListener onClickListener;

    public interface OnTypeClickListener {
        void onMasterClick(View v, String id);
    }

    /**
     * Unlike most adapters here, this setter returns void, so it cannot be chained.
     */
    public void setOnItemClickListener(OnTypeClickListener typeListener) {
        this.onClickListener = typeListener;
    }

    private class JoinViewHolder {
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mAddressTv;
        private TextView mTotalNum;
        private TextView mMasterTv;

        private String TAG = "join";
    }
}
