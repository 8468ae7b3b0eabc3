/*
 * Shows a grid of recharge amounts with one highlighted as the current choice. The selected index
 * is stored next to the amounts. padData gives the cell at that index the chosen background and
 * every other cell the outline background. Changing the selection goes through notifyChanged,
 * which passes the count again so all cells are rebound.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;

import java.util.List;

public class RechargeNumAdapter extends KingAdapter {

    private List<String> moneyLists;
    /**
     * Position of the highlighted amount. A value outside the list, such as -1, leaves no cell
     * highlighted.
     */
    private int currentIndex;

    public RechargeNumAdapter(List<String> moneyLists, int currentIndex) {
        super(moneyLists.size(), R.layout.item_recharge_num);
        this.moneyLists = moneyLists;
        this.currentIndex = currentIndex;
    }

    public void notifyChanged(List<String> moneyLists, int currentIndex) {
        this.moneyLists = moneyLists;
        this.currentIndex = currentIndex;
        notifyDataSetChanged(this.moneyLists.size());
    }

    @Override
    public Object newHolder() {
        return new RechargeViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        RechargeViewHolder rechargeViewHolder = (RechargeViewHolder) holder;
        // Amount strings are shown after a yuan sign, so "100" renders "¥ 100".
        rechargeViewHolder.mMoneyTv.setText("¥ " + moneyLists.get(position));
        // Both branches set a background so a reused cell never keeps an old highlight.
        if (currentIndex == position) {
            rechargeViewHolder.mMoneyTv.setBackgroundResource(R.drawable.bg_money_choose);
        } else {
            rechargeViewHolder.mMoneyTv.setBackgroundResource(R.drawable.bg_money_line);
        }
    }

    private class RechargeViewHolder {
        private TextView mMoneyTv;

        private String TAG = "recharge";
    }
}
