/*
 * Shows PersonBean members in item_ay_group_user cells through KingAdapter. Each cell loads an
 * avatar and shows a creator label only for beans whose isCreated flag is true.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.PersonBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupUserAdapter extends KingAdapter {

    private List<PersonBean> personBeans;

    /**
     * beans must be non-null, since its size sets the cell count.
     */
    public GroupUserAdapter(List<PersonBean> beans) {
        super(beans.size(), R.layout.item_ay_group_user);
        this.personBeans = beans;
    }

    public void notifyChanged(List<PersonBean> beans) {
        this.personBeans = beans;
        notifyDataSetChanged(this.personBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        PersonBean bean = personBeans.get(position);

        // The avatar is loaded from the value returned by getCustom.
        GlideUtils.glide(bean.getCustom(), groupViewHolder.mHeadIv);
        // The label is shown only when isCreated is true and is removed from layout otherwise.
        groupViewHolder.mCreatedTv.setVisibility(bean.isCreated() ? View.VISIBLE : View.GONE);

    }

    @Override
    public Object newHolder() {
        return new GroupViewHolder();
    }

    private class GroupViewHolder {
        private String TAG = "group";

        private CircleImageView mHeadIv;
        private TextView mCreatedTv;

    }

}
