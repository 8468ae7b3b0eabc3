/*
 * Shows IncomeBean entries in item_ay_in_money rows through KingAdapter, each with an avatar,
 * nickname, formatted time and amount. notifyChanged swaps the list and resets the row count
 * together.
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

public class InMoneyAdapter extends KingAdapter {

    private List<IncomeBean> incomeBeans;

    /**
     * incomeBeans must be non-null; its size sets the row count.
     */
    public InMoneyAdapter(List<IncomeBean> incomeBeans) {
        super(incomeBeans.size(), R.layout.item_ay_in_money);
        this.incomeBeans = incomeBeans;
    }

    public void notifyChanged(List<IncomeBean> incomeBeans) {
        this.incomeBeans = incomeBeans;
        notifyDataSetChanged(this.incomeBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        InViewHolder inViewHolder = (InViewHolder) holder;
        IncomeBean bean = incomeBeans.get(position);

        GlideUtils.glide(bean.getUrl(), inViewHolder.mHeadIv);
        inViewHolder.mNameTv.setText(bean.getNickName());
        // The timestamp is formatted by DateUtil.stampToDates and placed after a fixed 时间： label.
        inViewHolder.mTimeTv.setText("时间：" + DateUtil.stampToDates(bean.getTime()));
        // The amount is prefixed with "+ ", so 20 shows as "+ 20".
        inViewHolder.mMoneyTv.setText("+ " + bean.getMoney());

    }

    @Override
    public Object newHolder() {
        return new InViewHolder();
    }

    private class InViewHolder {
        private String TAG = "in";

        private CircleImageView mHeadIv;

        private TextView mNameTv;
        private TextView mTimeTv, mMoneyTv;

    }

}
