/*
 * Binds HaveTimeBean offers into item_ay_have_time rows through KingAdapter. padData reads the
 * bean and its nested UserBean to show avatar, nickname, age, hourly price, area and formatted
 * start time. notifyChanged replaces the list and resets the row count together.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.HaveTimeBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class HaveTimeAdapter extends KingAdapter {

    private List<HaveTimeBean> timeBeans;
    private Context mContext;

    /**
     * timeBeans must be non-null, since its size is read immediately.
     */
    public HaveTimeAdapter(List<HaveTimeBean> timeBeans, Context context) {
        super(timeBeans.size(), R.layout.item_ay_have_time);
        this.timeBeans = timeBeans;
        this.mContext = context;
    }

    /**
     * Swaps the list and re-reports its size so padData never indexes beyond it.
     */
    public void notifyChanged(List<HaveTimeBean> timeBeans) {
        this.timeBeans = timeBeans;
        notifyDataSetChanged(this.timeBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        HaveViewHolder haveViewHolder = (HaveViewHolder) holder;
        HaveTimeBean bean = timeBeans.get(position);
        UserBean user = bean.getUser();

        GlideUtils.glide(user.getIcon(), haveViewHolder.mImgIv);
        haveViewHolder.mNameTv.setText(user.getNickName());
        // Fixed unit suffixes are concatenated on: age 30 shows as 30岁 and price 80 as 80元/小时/人.
        haveViewHolder.mAgeTv.setText(user.getAge() + "岁");
        haveViewHolder.mPriceTv.setText(bean.getPrice() + "元/小时/人");
        haveViewHolder.mAddressTv.setText(bean.getArea());
        haveViewHolder.mTimeTv.setText(DateUtil.stampToDates(bean.getStartTime()));

        // The sex indicator is applied to the age TextView.
        SexUtils.setSexImg(haveViewHolder.mAgeTv, user.getSex());

    }

    @Override
    public Object newHolder() {
        return new HaveViewHolder();
    }

    private class HaveViewHolder {
        private String TAG = "have";

        private ImageView mImgIv;

        private TextView mNameTv;
        private TextView mAgeTv, mPriceTv;
        private TextView mAddressTv, mTimeTv;

    }

}
