/*
 * Shows AMap input tips as rows of name and district in the item_ay_top_address layout. The
 * constructor and notifyChanged pass the list size to KingAdapter. padData binds each Tip and
 * makes its outer row clickable, and a tap reports the chosen place to the OnItemChooseListener
 * set through the chaining setter.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;

import java.util.List;

public class TopAddressAdapter extends KingAdapter {
    private List<Tip> poiItems;

    public TopAddressAdapter(List<Tip> poiItems) {
        super(poiItems.size(), R.layout.item_ay_top_address);
        this.poiItems = poiItems;
    }

    /**
     * Swapping the list before passing its size keeps the positions given to padData within the
     * list.
     */
    public void notifyChanged(List<Tip> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged(this.poiItems.size());
    }

    @Override
    public void padData(final int position, Object mHolder) {
        NearbyViewHolder holder = (NearbyViewHolder) mHolder;
        final Tip bean = poiItems.get(position);

        holder.mNameTv.setText(bean.getName());
        // The address view gets the tip's district, not a street address.
        holder.mAddressTv.setText(bean.getDistrict());

        holder.mOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tip with no point (a keyword suggestion) has no place to pass on.
                if (chooseListener != null && bean.getPoint() != null) {
                    // Passes the tip name with its point's latitude and longitude.
                    chooseListener.onChooseClick(view, position, bean.getName(),bean.getPoint().getLatitude(),bean.getPoint().getLongitude());
                }
            }
        });
    }

    private class NearbyViewHolder {
        private String TAG = "nearby";
        private TextView mNameTv, mAddressTv;
        private LinearLayout mOutLl;
    }

    @Override
    public Object newHolder() {
        return new NearbyViewHolder();
    }

    private OnItemChooseListener chooseListener;

    public TopAddressAdapter setOnItemClickListener(OnItemChooseListener chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }

    public interface OnItemChooseListener {
        /**
         * Receives the tip name as address and the point's coordinates as latitude, then
         * longitude.
         */
        void onChooseClick(View view, int position, String address,double lat,double lon);
    }
}
