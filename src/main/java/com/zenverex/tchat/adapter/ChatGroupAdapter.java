/*
 * Binds friend applications into rows showing the applicant's avatar, nickname and age, each with
 * an agree and a refuse button. Both buttons report to one OnItemTypeListener with the row
 * position and the applicant's user id. The list size sets the row count at construction and on
 * each notifyChanged call.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.FriendApplyBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatGroupAdapter extends KingAdapter {

    private List<FriendApplyBean> personBeans;

    public ChatGroupAdapter(List<FriendApplyBean> personBeans) {
        super(personBeans.size(), R.layout.item_ft_chat_group);
        this.personBeans = personBeans;
    }

    public void notifyChanged(List<FriendApplyBean> personBeans) {
        this.personBeans = personBeans;
        notifyDataSetChanged(this.personBeans.size());
    }

    @Override
    public void padData(final int position , Object holderObject) {
        final ChatViewHolder holder = (ChatViewHolder) holderObject;
        final FriendApplyBean applyBean = personBeans.get(position);

        GlideUtils.glide(applyBean.getIcon() , holder.mHeadIv);
        holder.mNameTv.setText(applyBean.getNickName());
        holder.mAgeTv.setText(applyBean.getAge());

        // Handlers are set again on every bind, so a reused row's buttons act on the item bound
        // there last; the listener field is checked at tap time, so taps before registration are
        // ignored.
        holder.mAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemTypeListener != null) {
                    // The applicant's user id, not a request id, is what identifies the request to
                    // the listener.
                    onItemTypeListener.onAgreeClick(view , position , applyBean.getApplyUserId());
                }
            }
        });
        holder.mRefuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemTypeListener != null) {
                    onItemTypeListener.onRefuseClick(view , position , applyBean.getApplyUserId());
                }
            }
        });
    }

    @Override
    public Object newHolder() {
        return new ChatViewHolder();
    }

    private class ChatViewHolder {
        private String TAG = "chat";
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mAgeTv;
        private TextView mAgreeTv;
        private TextView mRefuseTv;
    }

    private OnItemTypeListener onItemTypeListener;

    /**
     * Returns this so registration can be chained.
     */
    public ChatGroupAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onAgreeClick(View view, int position,String applyUserId);
        void onRefuseClick(View view, int position,String applyUserId);
    }
}
