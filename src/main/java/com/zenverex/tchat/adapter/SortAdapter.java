/*
 * Adapts a list of SortModel cities to an A–Z ListView. Rows are inflated once and then reused
 * through a ViewHolder. The section of a row is the char code of its sort letter, and a row shows
 * the letter header only when it is the first row with that section. Clicking a city name passes
 * the row position and the city's name and code to the listener set through
 * setOnItemClickListener.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.xg.xroot.widget.sortlistview.SortModel;
import com.zenverex.tchat.R;

import java.util.List;

/**
 * A–Z city list. The list is the caller's own and is read live, so filling it and calling
 * notifyDataSetChanged is enough; a row shows its letter header when it is the first of its letter.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, name clicks are ignored.
     */
    private OnApplyListener onApplyListener;

    public SortAdapter(Context context, List<SortModel> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still assume a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sort, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SortModel model = list.get(position);
        // Example with letters A, A, B: row 1 has section 'A', whose first row is 0, so its header
        // is hidden. Row 2 is the first 'B', so its header shows. The check scans the list from
        // the top for every row bound.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.mLetterTv.setVisibility(View.VISIBLE);
            holder.mLetterTv.setText(model.getSortLetters());
        } else {
            holder.mLetterTv.setVisibility(View.GONE);
        }
        holder.mNameTv.setText(model.getName());
        // Set again on each bind because a reused view must report the position and model of the
        // row it now shows.
        holder.mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onApplyListener != null) {
                    onApplyListener.onChooseClick(v, position, model.getCityName(), model.getCityCode());
                }
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * First position whose letter is the given one, or -1 when no city has that letter.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // The char is widened to int for the comparison with the section, for example 'B'
            // matches 66.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the code of the first char of the sort letter, for example "B" gives 66.
        // An empty sort letter would make charAt throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    public class ViewHolder {
        TextView mLetterTv;
        TextView mNameTv;

        ViewHolder(View view) {
            mLetterTv = view.findViewById(R.id.item_sort_letter_tv);
            mNameTv = view.findViewById(R.id.item_sort_name_tv);
        }
    }

    public void setOnItemClickListener(OnApplyListener onApplyListener) {
        this.onApplyListener = onApplyListener;
    }

    public interface OnApplyListener {
        void onChooseClick(View view, int position, String cityName, String cityCode);
    }
}
