/*
 * Backs a grid of a user's wall images that ends with an add-image cell until the image limit is
 * reached. getCount reserves one extra slot for that add entry. getView draws real images for
 * positions inside the list and the add icon for the slot after them. The delete badge on each
 * image shows only when notifyDataSetChanged was last called with isShowDel true, and delete taps
 * reach the OnItemClickListener with the image's id.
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
import com.zenverex.tchat.bean.ImgWallBean;

import java.util.List;

public class InfoImgAdapter extends BaseAdapter {
    private List<ImgWallBean> wallBeans;
    private LayoutInflater inflater;
    /**
     * Upper bound on cells: once the images plus the add slot would exceed it, the add slot is
     * dropped.
     */
    private int maxImages;
    /**
     * Starts false, so delete badges stay hidden until the two-argument notifyDataSetChanged turns
     * them on.
     */
    private boolean isShowDel;
    private OnItemClickListener onItemClickListener;

    public InfoImgAdapter(List<ImgWallBean> wallBeans, Context context, int maxImages) {
        this.wallBeans = wallBeans;
        this.maxImages = maxImages;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list and the badge flag are both replaced before the base notify, so the redraw sees
     * them together.
     */
    public void notifyDataSetChanged(List<ImgWallBean> wallBeans, boolean isShowDel) {
        this.wallBeans = wallBeans;
        this.isShowDel = isShowDel;
        super.notifyDataSetChanged();
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public int getCount() {
        int count = 1;      //第一个为添加图片的入口
        if (wallBeans != null) {
            count += wallBeans.size();      //之后添加其他的图片
        }
        // With maxImages 9, three images give a count of 4: three images plus the add cell. Nine
        // images give 10, which exceeds 9, so the count becomes 9 and the add cell disappears.
        if (count > maxImages) {
            return wallBeans.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag so later calls reuse the looked-up views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ay_info_img, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions inside the list are images. The one position past the end is the add entry,
        // reached only when getCount kept the extra slot.
        if (wallBeans != null && position < wallBeans.size()) {
            final ImgWallBean imgWallBean = wallBeans.get(position);
            GlideUtils.glide(imgWallBean.getAccessAdr(), viewHolder.mImgIv);

            // Visibility is set on every bind because a recycled row may still carry the state of
            // an earlier one.
            if (isShowDel) {
                viewHolder.mDelIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDelIv.setVisibility(View.GONE);
            }

            // Rebound on each bind so the click reports this row's position and image id, not
            // those of the row the view was recycled from.
            viewHolder.mDelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelClick(v, position, imgWallBean.getId());
                    }
                }
            });
        } else {
            // The add cell always hides the delete badge, since it has no image id to delete.
            GlideUtils.glide(R.mipmap.icon_add_img, viewHolder.mImgIv);
            viewHolder.mDelIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * view复用
     */

    public class ViewHolder {

        EImageView mImgIv;
        ImageView mDelIv;

        View root;

        /**
         * Looks up the image and delete views once per inflated row.
         */
        ViewHolder(View view) {
            mImgIv = view.findViewById(R.id.item_info_img_iv);
            mDelIv = view.findViewById(R.id.item_info_del_iv);
            this.root = view;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Gets the tapped image's position and the id from ImgWallBean.getId.
         */
        void onItemDelClick(View view, int position, String imgId);
    }
}
