/*
 * Binds blocked-user entries into rows showing an avatar, a nickname and an age with a years-old
 * suffix, and SexUtils styles the age view by sex. The list size sets the row count at
 * construction and on notifyChanged.
 */
package com.zenverex.tchat.adapter;

import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.BlackBean;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlackListAdapter extends KingAdapter {

    private List<BlackBean> beanList;

    public BlackListAdapter(List<BlackBean> beanList) {
        super(beanList.size(), R.layout.item_ay_black_list);
        this.beanList = beanList;
    }

    public void notifyChanged(List<BlackBean> beanList) {
        this.beanList = beanList;
        // The list must be non-null here because its size becomes the row count.
        notifyDataSetChanged(this.beanList.size());
    }

    @Override
    public void padData(int position , Object holderObject) {
        final BlackViewHolder holder = (BlackViewHolder) holderObject;
        BlackBean blackBean = beanList.get(position);

        GlideUtils.glide(blackBean.getIcon(), holder.mHeadIv);
        holder.mNameTv.setText(blackBean.getNickName());
        // The age text gets a suffix meaning years old, and the same view then gets its
        // sex-specific image from SexUtils.
        holder.mAgeTv.setText(blackBean.getAge() + "岁");
        SexUtils.setSexImg(holder.mAgeTv, blackBean.getSex());
    }

    @Override
    public Object newHolder() {
        return new BlackViewHolder();
    }

    private class BlackViewHolder {
        private String TAG = "black";
        private CircleImageView mHeadIv;
        private TextView mNameTv;
        private TextView mAgeTv;
    }
}
