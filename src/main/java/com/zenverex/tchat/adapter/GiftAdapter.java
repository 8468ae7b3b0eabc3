/*
 * Lists GiftBean entries in item_ay_gift cells through KingAdapter, each with a rounded icon, type
 * name, price and a selection marker. Selection is read from each bean's isCheck flag, so callers
 * change that flag and then call notifyChanged to redraw.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.GiftBean;

import java.util.List;

public class GiftAdapter extends KingAdapter {

    private List<GiftBean> giftBeans;

    public GiftAdapter(List<GiftBean> beans) {
        super(beans.size(), R.layout.item_ay_gift);
        this.giftBeans = beans;
    }

    public void notifyChanged(List<GiftBean> beans) {
        this.giftBeans = beans;
        notifyDataSetChanged(this.giftBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        GiftBean bean = giftBeans.get(position);

        // Uses the rounded Glide helper; the 26 is passed through unchanged.
        GlideUtils.glideRound(bean.getIcon(), giftViewHolder.mImgIv, 26);
        giftViewHolder.mNameTv.setText(bean.getType());
        // The price gets a 元 suffix, so 10 shows as 10元.
        giftViewHolder.mPriceTv.setText(bean.getPrice() + "元");
        // GONE, not INVISIBLE, so an unselected gift's marker takes no layout space.
        giftViewHolder.mChooseIv.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);

    }

    @Override
    public Object newHolder() {
        return new GiftViewHolder();
    }

    private class GiftViewHolder {
        private String TAG = "gift";

        private ImageView mImgIv, mChooseIv;
        private TextView mNameTv, mPriceTv;

    }


}
