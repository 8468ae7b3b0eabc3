/*
 * Lists ShareSecondBean records in the item_ay_share_second layout, setting only an income time
 * and a price for each row; rows have no click handling.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ShareSecondBean;

import java.util.List;

public class ShareSecondAdapter extends KingAdapter {
    private List<ShareSecondBean.RecordsBean> recordsBeans;

    public ShareSecondAdapter(List<ShareSecondBean.RecordsBean> recordsBeans) {
        super(recordsBeans.size(), R.layout.item_ay_share_second);
        this.recordsBeans = recordsBeans;
    }

    /**
     * The new list is stored first and then its size is passed on, so the count matches the list
     * that padData works with.
     */
    public void notifyChanged(List<ShareSecondBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
        notifyDataSetChanged(this.recordsBeans.size());
    }

    @Override
    public void padData(final int position, Object mHolder) {
        ShareViewHolder holder = (ShareViewHolder) mHolder;
        final ShareSecondBean.RecordsBean bean = recordsBeans.get(position);

        // The label reads "时间：" followed by the formatted income timestamp; the holder's name view
        // is left untouched.
        holder.mTimeTv.setText("时间：" + DateUtil.stampToDates(bean.getIncomeTime()));
        holder.mMoneyTv.setText("¥ " + bean.getPrice());
    }

    private class ShareViewHolder {
        private String TAG = "share";
        private TextView mNameTv, mTimeTv, mMoneyTv;
    }

    @Override
    public Object newHolder() {
        return new ShareViewHolder();
    }
}
