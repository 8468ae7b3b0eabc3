/*
 * Lists recharge records, one row per RechargeBean, showing the pay time after a label and the
 * amount with a yuan suffix. The list and the row count passed to KingAdapter are replaced
 * together through notifyChanged.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.RechargeBean;

import java.util.List;

public class RechargeDetailAdapter extends KingAdapter {

    private List<RechargeBean> rechargeBeans;

    public RechargeDetailAdapter(List<RechargeBean> rechargeBeans) {
        super(rechargeBeans.size(), R.layout.item_ay_recharge_detail);
        this.rechargeBeans = rechargeBeans;
    }

    public void notifyChanged(List<RechargeBean> rechargeBeans) {
        this.rechargeBeans = rechargeBeans;
        notifyDataSetChanged(this.rechargeBeans.size());
    }

    @Override
    public Object newHolder() {
        return new RechargeViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        RechargeViewHolder rechargeViewHolder = (RechargeViewHolder) holder;
        RechargeBean rechargeBean = rechargeBeans.get(position);

        // The pay time is printed as the bean returns it, without DateUtil formatting.
        rechargeViewHolder.mTimeTv.setText("时间：" + rechargeBean.getPayTime());
        // An amount of 50 renders "50元".
        rechargeViewHolder.mMoneyTv.setText(rechargeBean.getMoney() + "元");
    }

    private class RechargeViewHolder {
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mMoneyTv;

        private String TAG = "recharge";
    }
}
