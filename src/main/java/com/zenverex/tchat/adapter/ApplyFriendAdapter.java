/*
 * Binds a list of FriendListBean entries into rows showing an avatar loaded through GlideUtils, a
 * nickname and an age; the list size sets the row count at construction and on each notifyChanged
 * call.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.FriendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ApplyFriendAdapter extends KingAdapter {

    private List<FriendListBean> personBeans;

    public ApplyFriendAdapter(List<FriendListBean> personBeans) {
        // Reading the size here means a null list fails at construction.
        super(personBeans.size(), R.layout.item_ft_apply_friend);
        this.personBeans = personBeans;
    }

    public void notifyChanged(List<FriendListBean> personBeans) {
        this.personBeans = personBeans;
        // Replaces the backing list reference and passes its size as the new row count, so padData
        // positions stay within the new list.
        notifyDataSetChanged(this.personBeans.size());
    }

    @Override
    public void padData(int position , Object holderObject) {
        final ApplyViewHolder holder = (ApplyViewHolder) holderObject;
        FriendListBean personBean = personBeans.get(position);

        GlideUtils.glide(personBean.getIcon(), holder.mHeadIv);
        holder.mNameTv.setText(personBean.getNickName());
        holder.mAgeTv.setText(personBean.getAge());
    }

    @Override
    public Object newHolder() {
        return new ApplyViewHolder();
    }

    private class ApplyViewHolder {
        private String TAG = "apply";
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mAgeTv;
    }
}
