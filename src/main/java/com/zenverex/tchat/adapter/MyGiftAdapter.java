/*
 * Lists received gift records, showing each gift's name, its formatted time and the money amount
 * with a plus sign in front. The list given at construction or through notifyChanged supplies both
 * the row count passed to KingAdapter and the data padData reads by position.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.GiftListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyGiftAdapter extends KingAdapter {

    private List<GiftListBean> giftRecords;

    public MyGiftAdapter(List<GiftListBean> giftRecords) {
        super(giftRecords.size(), R.layout.item_ay_my_gift);
        this.giftRecords = giftRecords;
    }

    public void notifyChanged(List<GiftListBean> giftRecords) {
        this.giftRecords = giftRecords;
        notifyDataSetChanged(this.giftRecords.size());
    }

    @Override
    public Object newHolder() {
        return new GiftViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        GiftListBean giftListBean = giftRecords.get(position);

        giftViewHolder.mNameTv.setText(giftListBean.getName());
        // The gift time is a stamp turned into display text by DateUtil.stampToDates.
        giftViewHolder.mTimeTv.setText("时间：" + DateUtil.stampToDates(giftListBean.getGiftTime()));
        // Shown as income: a money value of 20 renders "+20".
        giftViewHolder.mMoneyTv.setText("+" + giftListBean.getMoney());

    }

    private class GiftViewHolder {
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mTimeTv;
        private TextView mMoneyTv;

        private String TAG = "gift";
    }
}
