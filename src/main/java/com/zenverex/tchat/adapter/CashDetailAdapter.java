/*
 * Binds withdrawal records into rows showing a title, a labelled withdrawal time formatted by
 * DateUtil, and the amount prefixed with a minus sign.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.WithdrawBean;

import java.util.List;

public class CashDetailAdapter extends KingAdapter {

    private List<WithdrawBean> withdrawBeans;

    public CashDetailAdapter(List<WithdrawBean> withdrawBeans) {
        // A null list is accepted here and yields zero rows, but the withdrawBeans field then
        // stays null until notifyChanged supplies a list.
        super(withdrawBeans == null ? 0 : withdrawBeans.size(), R.layout.item_ay_cash_detail);
        this.withdrawBeans = withdrawBeans;
    }

    public void notifyChanged(List<WithdrawBean> withdrawBeans) {
        this.withdrawBeans = withdrawBeans;
        // Unlike the constructor, this reads the size directly, so a non-null list is required.
        notifyDataSetChanged(this.withdrawBeans.size());
    }

    @Override
    public void padData(int position , Object holderObject) {
        CashViewHolder holder = (CashViewHolder) holderObject;
        WithdrawBean withdrawBean = withdrawBeans.get(position);

        holder.mNameTv.setText(withdrawBean.getTitle());
        holder.mTimeTv.setText("时间：" + DateUtil.stampToDates(withdrawBean.getWithdrawTime()));
        holder.mMoneyTv.setText("- " + withdrawBean.getMoney());
    }

    @Override
    public Object newHolder() {
        return new CashViewHolder();
    }

    private class CashViewHolder {
        private String TAG = "cash";
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mMoneyTv;
    }
}
