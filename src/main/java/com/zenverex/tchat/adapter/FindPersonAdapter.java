/*
 * Binds SaleTimeBean records into rows of item_ay_find_person through KingAdapter. The constructor
 * and notifyChanged supply the row count, newHolder creates a FindViewHolder, and padData fills it
 * from the bean and its nested UserBean. Each row shows avatar, nickname, age, hourly price, area
 * and formatted start time.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.SaleTimeBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class FindPersonAdapter extends KingAdapter {

    private List<SaleTimeBean> timeBeans;
    private Context mContext;

    /**
     * timeBeans must be non-null, since its size sets the initial row count.
     */
    public FindPersonAdapter(List<SaleTimeBean> timeBeans, Context context) {
        super(timeBeans.size(), R.layout.item_ay_find_person);
        this.timeBeans = timeBeans;
        this.mContext = context;
    }

    /**
     * Replaces the list and re-reports its size, keeping the row count in step with what padData
     * reads.
     */
    public void notifyChanged(List<SaleTimeBean> timeBeans) {
        this.timeBeans = timeBeans;
        notifyDataSetChanged(this.timeBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        FindViewHolder findViewHolder = (FindViewHolder) holder;
        SaleTimeBean bean = timeBeans.get(position);
        UserBean user = bean.getUser();

        GlideUtils.glide(user.getIcon(), findViewHolder.mImgIv);
        findViewHolder.mNameTv.setText(user.getNickName());
        // Units are appended by string concatenation, so an age of 25 shows as 25岁 and a price of
        // 50 as 50元/小时/人.
        findViewHolder.mAgeTv.setText(user.getAge() + "岁");
        findViewHolder.mPriceTv.setText(bean.getPrice() + "元/小时/人");
        findViewHolder.mAddressTv.setText(bean.getArea());
        findViewHolder.mTimeTv.setText(DateUtil.stampToDates(bean.getStartTime()));

        // The sex indicator goes onto the age TextView rather than onto a separate view.
        SexUtils.setSexImg(findViewHolder.mAgeTv, user.getSex());

    }

    @Override
    public Object newHolder() {
        return new FindViewHolder();
    }

    private class FindViewHolder {
        private String TAG = "find";

        private ImageView mImgIv;

        private TextView mNameTv;
        private TextView mAgeTv, mPriceTv;
        private TextView mAddressTv, mTimeTv;

    }

}
