/*
 * Drives a RecyclerView of type tiles, each pairing an image resource from bgs with the title at
 * the same index. The item count comes from titles, so bgs needs at least as many entries. A tap
 * maps the fixed positions 0 to 3 onto the buy, sale, make-game and game-manage callbacks of
 * OnTypeClickListener. The order of bgs and titles has to follow that mapping.
 */
package com.zenverex.tchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenverex.tchat.R;

import java.util.ArrayList;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {
    private int[] bgs;
    private ArrayList<String> titles;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first tile view is
     * created.
     */
    private Context mContext;

    public TypeAdapter(int[] bgs, ArrayList<String> titles) {
        this.bgs = bgs;
        this.titles = titles;
    }

    /**
     * Redraws every tile; since no new data is passed, titles and bgs must already have been
     * changed in place.
     */
    public void notifyDate() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_choose_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        // Example: position 2 shows bgs[2] with titles.get(2), and tapping it calls
        // onMakeGameClick.
        holder.mImgIv.setImageResource(bgs[position]);
        holder.mNameTv.setText(titles.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions past 3 match no case, so tapping a fifth or later tile does nothing.
                switch (position) {
                    case 0:
                        if (onClickListener != null) {
                            onClickListener.onBuyTimeClick(view, position);
                        }
                        break;
                    case 1:
                        if (onClickListener != null) {
                            onClickListener.onSaleTimeClick(view, position);
                        }
                        break;
                    case 2:
                        if (onClickListener != null) {
                            onClickListener.onMakeGameClick(view, position);
                        }
                        break;
                    case 3:
                        if (onClickListener != null) {
                            onClickListener.onGameManageClick(view, position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null titles list gives zero tiles instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgIv;
        private TextView mNameTv;

        TypeViewHolder(View view) {
            super(view);
            mImgIv = view.findViewById(R.id.item_type_img_iv);
            mNameTv = view.findViewById(R.id.item_type_name_tv);
        }

    }

    public void setOnItemClickListener(OnTypeClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Every case checks it for null, so tiles bound before a listener is set start reporting taps
     * once it is set.
     */
    private OnTypeClickListener onClickListener;

    public interface OnTypeClickListener {
        void onBuyTimeClick(View view, int position);//点击求购

        void onSaleTimeClick(View view, int position);//点击出售

        void onMakeGameClick(View view, int position);//点击组局

        void onGameManageClick(View view, int position);//点击游戏管理
    }

}
