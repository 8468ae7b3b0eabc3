/*
 * Lists nearby places from AMap POI search results. Each row shows the place's title and a full
 * address built from the province, city, area name and snippet. Tapping a row's outer layout sends
 * the title, latitude and longitude to the OnItemChooseListener. The POI list and the row count
 * held by KingAdapter are replaced together through notifyChanged.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;

import java.util.List;

public class NearbyAddressAdapter extends KingAdapter {

    private List<PoiItem> poiItems;

    public NearbyAddressAdapter(List<PoiItem> poiItems) {
        super(poiItems.size(), R.layout.item_ay_nearby_address);
        this.poiItems = poiItems;
    }

    public void notifyChanged(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        notifyDataSetChanged(this.poiItems.size());
    }

    @Override
    public Object newHolder() {
        return new NearbyViewHolder();
    }

    @Override
    public void padData(final int position, Object holder) {
        NearbyViewHolder nearbyViewHolder = (NearbyViewHolder) holder;
        final PoiItem poiItem = poiItems.get(position);

        nearbyViewHolder.mNameTv.setText(poiItem.getTitle());
        // The parts are joined with no separator, so province, city, area and snippet run together
        // as one string.
        nearbyViewHolder.mAddressTv.setText(poiItem.getProvinceName() + poiItem.getCityName() +
                poiItem.getAdName() + poiItem.getSnippet());

        // Rebound on each bind with the final poiItem, so the choice matches this row after view
        // reuse. getLatLonPoint is read at tap time and must not be null.
        nearbyViewHolder.mOutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseListener != null) {
                    chooseListener.onChooseClick(v, position, poiItem.getTitle(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                }
            }
        });
    }

    private class NearbyViewHolder {
        private TextView mNameTv;
        private TextView mAddressTv;
        private LinearLayout mOutLl;

        private String TAG = "nearby";
    }

    private OnItemChooseListener chooseListener;

    public interface OnItemChooseListener {
        void onChooseClick(View v, int position, String title, double latitude, double longitude);
    }

    /**
     * Returns this so registration can be chained.
     */
    public NearbyAddressAdapter setOnItemClickListener(OnItemChooseListener listener) {
        this.chooseListener = listener;
        return this;
    }
}
