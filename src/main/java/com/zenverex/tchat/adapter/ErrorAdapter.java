/*
 * Binds a list of ErrorOrderBean records into rows of item_ft_error_order on top of KingAdapter.
 * The constructor and notifyChanged give KingAdapter the row count, newHolder supplies a fresh
 * ErrorViewHolder, and padData fills that holder from the bean at the given position. Each row
 * shows the user's avatar, nickname, age with a sex icon, area with formatted start time, and a
 * status label picked from isAgree.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ErrorOrderBean;
import com.zenverex.tchat.utils.SexUtils;

import java.util.List;

public class ErrorAdapter extends KingAdapter {

    private List<ErrorOrderBean> orderBeans;
    private OnItemTypeListener onItemTypeListener;

    /**
     * The list must be non-null, because its size is read at once to set the initial row count.
     */
    public ErrorAdapter(List<ErrorOrderBean> orderBeans) {
        super(orderBeans.size(), R.layout.item_ft_error_order);
        this.orderBeans = orderBeans;
    }

    /**
     * Swaps in the new list and passes on its size, so the count KingAdapter holds matches the
     * list that padData indexes into.
     */
    public void notifyChanged(List<ErrorOrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged(this.orderBeans.size());
    }

    @Override
    public void padData(final int position, Object holder) {
        // The cast works because newHolder is the only place these holders are created in this
        // class.
        ErrorViewHolder errorViewHolder = (ErrorViewHolder) holder;
        ErrorOrderBean bean = orderBeans.get(position);

        ErrorOrderBean.UserInfoBean userInfoBean = bean.getUserInfo();
        GlideUtils.glide(userInfoBean.getIcon(), errorViewHolder.mImgIv);
        errorViewHolder.mNameTv.setText(userInfoBean.getNickName());
        errorViewHolder.mSpecTv.setText("地点  " + bean.getArea() + "  " + DateUtil.stampToDates(bean.getStartTime()));
        errorViewHolder.mAgeTv.setText(String.valueOf(userInfoBean.getAge()));
        SexUtils.setSexImg(errorViewHolder.mAgeTv, userInfoBean.getSex());

        // Only 1 and 2 set a label; for any other value mStatusTv keeps whatever text it already
        // held.
        switch (bean.getIsAgree()) {
            case 1:
                errorViewHolder.mStatusTv.setText("未解决");
                break;
            case 2:
                errorViewHolder.mStatusTv.setText("已解决");
                break;
        }

    }

    @Override
    public Object newHolder() {
        return new ErrorViewHolder();
    }

    private class ErrorViewHolder {
        private String TAG = "error";

        private ImageView mImgIv;

        private TextView mNameTv;
        private TextView mSpecTv,mAgeTv,mStatusTv;

    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public ErrorAdapter setOnItemClickListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
        return this;
    }

    public interface OnItemTypeListener {
        void onEvaClick(View v, int position, String id);

        void onZanClick(View v, int position, String id, int isZan);
    }

}
