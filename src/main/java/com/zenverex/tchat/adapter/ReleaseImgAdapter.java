/*
 * Backs a grid of picked image paths that ends in an add tile. getCount reserves one extra cell
 * until maxImages is reached, and getView loads each path as a file with GlideUtils and shows a
 * delete button on it. The cell just past the list shows the add icon without a delete button.
 * Tapping delete removes the file from storage, tells the listener, drops the path from the shared
 * list and redraws. notifyDataSetChanged(List) swaps in a new list.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;

import java.io.File;
import java.util.List;

public class ReleaseImgAdapter extends BaseAdapter {
    private List<String> imgLists;
    private LayoutInflater inflater;
    /**
     * Cap on the number of cells; it can be changed through setMaxImages, and the new value is
     * used by the next getCount.
     */
    private int maxImages;
    private OnItemClickListener onItemClickListener;

    public ReleaseImgAdapter(List<String> imgLists, Context mContext, int maxImages) {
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
        // Starts at one for the add tile. Example with maxImages 9: 3 paths give 4 cells, while 9
        // paths give 10, which is over 9, so only the 9 images show and the add tile disappears.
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_release_add_img, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions inside the list are images; the single position past its end is the add tile.
        if (imgLists != null && position < imgLists.size()) {
            final File file = new File(imgLists.get(position));
            GlideUtils.glide(file, holder.mImgIv);
            holder.mDelImg.setVisibility(View.VISIBLE);
            holder.mDelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the path is removed, so it still sees that
                    // path at this position in the list.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelClick(view,position);
                    }
                    imgLists.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            GlideUtils.glide(R.mipmap.icon_add_img, holder.mImgIv);
            holder.mDelImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        View root;
        EImageView mImgIv;
        ImageView mDelImg;

        ViewHolder(View convertView) {
            mImgIv = convertView.findViewById(R.id.item_img_show);
            mDelImg = convertView.findViewById(R.id.item_del_img);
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
