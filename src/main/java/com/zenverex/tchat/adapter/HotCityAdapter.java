/*
 * Lists AllCityBean city names in item_ay_hot_city cells through KingAdapter; padData only sets
 * the name text.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.AllCityBean;

import java.util.List;

public class HotCityAdapter extends KingAdapter {

    private List<AllCityBean> cityBeans;

    public HotCityAdapter(List<AllCityBean> cityBeans) {
        super(cityBeans.size(), R.layout.item_ay_hot_city);
        this.cityBeans = cityBeans;
    }

    /**
     * Replaces the list and passes its size on so the cell count matches.
     */
    public void notifyChanged(List<AllCityBean> cityBeans) {
        this.cityBeans = cityBeans;
        notifyDataSetChanged(this.cityBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        HotViewHolder hotViewHolder = (HotViewHolder) holder;
        AllCityBean bean = cityBeans.get(position);

        hotViewHolder.mNameTv.setText(bean.getName());

    }

    @Override
    public Object newHolder() {
        return new HotViewHolder();
    }

    private class HotViewHolder {
        private String TAG = "hot";

        private TextView mNameTv;

    }

}
