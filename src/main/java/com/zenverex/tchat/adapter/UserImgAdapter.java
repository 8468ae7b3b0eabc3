/*
 * Provides item_user_img cells for a grid sized from a list of image paths plus one extra cell
 * until maxImages is reached, using the same count rule as ReleaseImgAdapter. getView inflates a
 * new cell or reuses one through its ViewHolder tag. notifyDataSetChanged(List) swaps in a new
 * path list and redraws.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenverex.tchat.R;

import java.io.File;
import java.util.List;

public class UserImgAdapter extends BaseAdapter {
    private List<String> imgLists;
    private LayoutInflater inflater;
    private int maxImages;
    private OnItemClickListener onItemClickListener;

    public UserImgAdapter(List<String> imgLists, Context mContext, int maxImages) {
        this.imgLists = imgLists;
        this.maxImages = maxImages;
        inflater = LayoutInflater.from(mContext);
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        // One cell beyond the list. Example with maxImages 6: 2 paths give 3 cells, while 6 paths
        // give 7, which is over the cap, so 6 are returned.
        int count = 1;
        if (imgLists != null) {
            count += imgLists.size();
        }
        if (count > maxImages) {
            return imgLists.size();
        } else {
            return count;
        }
    }

    public void notifyDataSetChanged(List<String> imgLists) {
        this.imgLists = imgLists;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means there is no cell to reuse; otherwise the holder stored in its
        // tag is taken back instead of inflating again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (imgLists != null && position < imgLists.size()) {
            final File file = new File(imgLists.get(position));
        }

        return convertView;
    }

    public class ViewHolder {
        View root;

        ViewHolder(View convertView) {
            root = convertView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemDelClick(View v, int position);
    }
}
