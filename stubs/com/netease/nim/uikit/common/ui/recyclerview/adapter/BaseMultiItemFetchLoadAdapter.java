// Stand-in for the NetEase IM UI kit's BaseMultiItemFetchLoadAdapter (not served here): the chat screen's message
// list, each item shown by the view holder registered for its attachment.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only lists and binds messages; the kit's adapter also handles the fetch-more and
 * load-more paging its name refers to.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> viewType = NimUIKit.getMsgItemViewHolder(data.get(position).getAttachment());
        if (!viewTypes.contains(viewType)) {
            viewTypes.add(viewType);
        }
        return viewTypes.indexOf(viewType);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase holder = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new ItemHolder(holder.createView(parent), holder);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.holder.bindView(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        private final MsgViewHolderBase holder;

        ItemHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
