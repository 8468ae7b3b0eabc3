/*
 * A RecyclerView adapter that shows a list of image URLs in item_rv_info_dynamic cells and reports
 * taps by position. onCreateViewHolder inflates a cell and TypeViewHolder looks up its image view
 * once; onBindViewHolder loads the URL and sets a click listener; getItemCount reads the list
 * size. notifyDate replaces the list and triggers a full refresh.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;

import java.util.List;

public class InfoDynamicAdapter extends RecyclerView.Adapter<InfoDynamicAdapter.TypeViewHolder> {

    private Context mContext;
    private OnTypeClickListener onClickListener;

    private List<String> imageList;

    /**
     * A null list is allowed here; getItemCount then reports 0.
     */
    public InfoDynamicAdapter(List<String> imageList) {
        this.imageList = imageList;
    }

    public void notifyDate(List<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent view, so none has to be passed in.
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // given so layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_info_dynamic, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        GlideUtils.glide(imageList.get(position), holder.mImgIv);
        // The listener captures the position at bind time and passes it to onBuyTimeClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onBuyTimeClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null is treated as empty, so no onBindViewHolder call is made for a null list.
        return imageList == null ? 0 : imageList.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        private EImageView mImgIv;

        TypeViewHolder(View view) {
            super(view);
            // The lookup runs once per holder, not on every bind.
            mImgIv = view.findViewById(R.id.item_info_img_iv);
        }

    }

    public void setOnItemClickListener(OnTypeClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnTypeClickListener {
        void onBuyTimeClick(View v,int position);
    }


}
