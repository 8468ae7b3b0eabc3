/*
 * Lists outgoing payments, showing the other party's avatar from getUrl, the nickname, the
 * formatted time and the amount with a minus sign in front. padData reads each IncomeBean by
 * position from the list last given through the constructor or notifyChanged. KingAdapter holds
 * that list's size as the row count.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.IncomeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OutMoneyAdapter extends KingAdapter {

    private List<IncomeBean> incomeBeans;

    public OutMoneyAdapter(List<IncomeBean> incomeBeans) {
        super(incomeBeans.size(), R.layout.item_ay_out_money);
        this.incomeBeans = incomeBeans;
    }

    public void notifyChanged(List<IncomeBean> incomeBeans) {
        this.incomeBeans = incomeBeans;
        notifyDataSetChanged(this.incomeBeans.size());
    }


    @Override
    public Object newHolder() {
        return new OutViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        OutViewHolder outViewHolder = (OutViewHolder) holder;
        IncomeBean incomeBean = incomeBeans.get(position);

        GlideUtils.glide(incomeBean.getUrl(), outViewHolder.mHeadIv);
        outViewHolder.mNameTv.setText(incomeBean.getNickName());
        // The time is a stamp formatted by DateUtil.stampToDates and placed after a label.
        outViewHolder.mTimeTv.setText("时间：" + DateUtil.stampToDates(incomeBean.getTime()));
        // Shown as spending: 30 renders "- 30", with a space after the sign, unlike the gift
        // list's "+".
        outViewHolder.mMoneyTv.setText("- " + incomeBean.getMoney());
    }

    private class OutViewHolder {
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mMoneyTv;

        private String TAG = "out";
    }
}
