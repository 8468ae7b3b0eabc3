/*
 * Lists nearby people with avatar, nickname, age with a sex indicator, a time string and a
 * distance in metres. padData reads each NearbyBean by position from the list whose size was last
 * passed to KingAdapter through the constructor or notifyChanged. setOnItemClickListener stores a
 * listener for like and evaluation taps and returns the adapter for chaining.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.NearbyBean;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyAdapter extends KingAdapter {

    private List<NearbyBean> personBeans;

    public NearbyAdapter(List<NearbyBean> personBeans) {
        super(personBeans.size(), R.layout.item_ft_nearby);
        this.personBeans = personBeans;
    }

    public void notifyChanged(List<NearbyBean> personBeans) {
        this.personBeans = personBeans;
        notifyDataSetChanged(this.personBeans.size());
    }

    @Override
    public Object newHolder() {
        return new NearbyViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        NearbyViewHolder nearbyViewHolder = (NearbyViewHolder) holder;
        final NearbyBean nearbyBean = personBeans.get(position);
        GlideUtils.glide(nearbyBean.getIcon(), nearbyViewHolder.mHeadIv);
        nearbyViewHolder.mNameTv.setText(nearbyBean.getNickName());
        // Age gets the "岁" suffix, so 25 shows "25岁". SexUtils then applies the sex indicator to
        // that same view.
        nearbyViewHolder.mAgeTv.setText(nearbyBean.getAge() + "岁");
        SexUtils.setSexImg(nearbyViewHolder.mAgeTv, nearbyBean.getSex());
        // The time is shown exactly as the bean returns it, with no date formatting.
        nearbyViewHolder.mTimeTv.setText(nearbyBean.getTime());

        // The distance is printed as given with an "m" suffix, so 350 shows "350m". No conversion
        // to kilometres takes place.
        nearbyViewHolder.mDistanceTv.setText(nearbyBean.getDistance() + "m");

    }

    private class NearbyViewHolder {
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mTimeTv;
        private TextView mDistanceTv;

        private String TAG = "nearby";
    }

    private OnItemTypeListener onItemTypeListener;

    public interface OnItemTypeListener {
        /**
         * Reports a like tap with the row position, the user's id and a like status value.
         */
        void onZanClick(View v, int position, String userId, int likeStatus);

        void onEvaClick(View v, int position, String userId);
    }

    public NearbyAdapter setOnItemClickListener(OnItemTypeListener eventListener) {
        onItemTypeListener = eventListener;
        return this;
    }
}
