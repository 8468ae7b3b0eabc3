/*
 * Shows HobbyBean choices as checkbox rows in item_ay_hobby through KingAdapter. Each checkbox
 * mirrors its bean's isCheck flag, and a tap on the row's layout reports the position and current
 * flag to an OnCheckListener. The adapter does not change beans itself, so the listener updates
 * the flag and calls notifyChanged.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.HobbyBean;

import java.util.List;

public class HobbyAdapter extends KingAdapter {

    private List<HobbyBean> hobbyBeans;
    private OnCheckListener checkListener;
    public HobbyAdapter(List<HobbyBean> hobbyBeans) {
        super(hobbyBeans.size(), R.layout.item_ay_hobby);
        this.hobbyBeans = hobbyBeans;
    }

    public void notifyChanged(List<HobbyBean> hobbyBeans) {
        this.hobbyBeans = hobbyBeans;
        notifyDataSetChanged(this.hobbyBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        HobbyViewHolder viewHolder = (HobbyViewHolder) holder;
        final HobbyBean bean = hobbyBeans.get(position);
        viewHolder.mNameCb.setText(bean.getHobbyName());
        // The checked state always comes from the bean, so a redraw shows the bean's state and not
        // whatever the box showed before.
        viewHolder.mNameCb.setChecked(bean.isCheck());
        // The click goes on the containing layout rather than on the checkbox.
        viewHolder.mNameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    // isCheck is read when the tap happens, not when the row was bound, so the
                    // listener sees the bean's current value.
                    checkListener.onItemDelClick(v,position,bean.isCheck());
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new HobbyViewHolder();
    }

    private class HobbyViewHolder {
        private String TAG = "hobby";

        private LinearLayout mNameLl;
        private CheckBox mNameCb;

    }

    /**
     * Unlike the other adapters' setters, this one returns nothing and cannot be chained.
     */
    public void setOnItemClickListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    public interface OnCheckListener {
        void onItemDelClick(View v, int position, boolean ischeck);
    }

}
