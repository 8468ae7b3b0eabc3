/*
 * Lists game orders a user can join. Each row shows the organizer's avatar, the title, age, price
 * per hour per person, filled versus total seats, area, start time and rule name. As in the other
 * KingAdapter subclasses here, the row count given to the base class at construction and in
 * notifyChanged must match the stored list that padData indexes.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.OrganizeOrderBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class JoinGameAdapter extends KingAdapter {

    private List<OrganizeOrderBean> orderBeans;
    private Context mContext;

    public JoinGameAdapter(List<OrganizeOrderBean> orderBeans, Context mContext) {
        super(orderBeans.size(), R.layout.item_ay_join_game);
        this.orderBeans = orderBeans;
        this.mContext = mContext;
    }

    public void notifyChanged(List<OrganizeOrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(orderBeans.size());
    }

    @Override
    public Object newHolder() {
        return new JoinViewHolder();
    }

    @Override
    public void padData(int position, Object holder) {
        JoinViewHolder joinViewHolder = (JoinViewHolder) holder;
        OrganizeOrderBean organizeOrderBean = orderBeans.get(position);
        // The order's user supplies the avatar, age and sex. padData reads the user and the rule
        // with no null checks, so every order must carry both.
        UserBean userBean = organizeOrderBean.getUser();
        GlideUtils.glide(userBean.getIcon(), joinViewHolder.mImgIv);

        joinViewHolder.mNameTv.setText(organizeOrderBean.getTitle());
        joinViewHolder.mAgeTv.setText(userBean.getAge() + "岁");
        joinViewHolder.mPriceTv.setText(organizeOrderBean.getPrice() + "元/小时/人");
        // Seats are men plus women already joined, over the total. For example, 2 men and 3 women
        // out of 8 shows "人数:5/8".
        joinViewHolder.mNumTv.setText("人数:" + (organizeOrderBean.getAlreadyMan() + organizeOrderBean.getAlreadyWoman()) + "/" + organizeOrderBean.getTotalPlayer());
        joinViewHolder.mAddressTv.setText(organizeOrderBean.getArea());
        // The start time is a stamp turned into display text by DateUtil.stampToDates.
        joinViewHolder.mTimeTv.setText(DateUtil.stampToDates(organizeOrderBean.getStartTime()));
        joinViewHolder.mRuleTv.setText(organizeOrderBean.getRule().getRuleName());

        // Runs after the age text is set and applies the sex indicator to that same age view.
        SexUtils.setSexImg(joinViewHolder.mAgeTv, userBean.getSex());

    }

    private class JoinViewHolder {
        private ImageView mImgIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mPriceTv;
        private TextView mNumTv;
        private TextView mAddressTv;
        private TextView mTimeTv;
        private TextView mRuleTv;

        private String TAG = "join";
    }
}
