/*
 * Lists ShareFirstBean records in the item_ay_share_first layout, showing avatar, nickname,
 * registration time and rebate amount for each. Tapping the avatar, not the whole row, passes the
 * record id with its position to the OnPersonListener set through the chaining setter.
 */
package com.zenverex.tchat.adapter;

import android.view.View;
import android.widget.TextView;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ShareFirstBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShareFirstAdapter extends KingAdapter {
    private List<ShareFirstBean.RecordsBean> recordsBeans;

    public ShareFirstAdapter(List<ShareFirstBean.RecordsBean> recordsBeans) {
        super(recordsBeans.size(), R.layout.item_ay_share_first);
        this.recordsBeans = recordsBeans;
    }

    /**
     * Replaces the list before handing over its size, so the count and the list that padData reads
     * stay in step.
     */
    public void notifyChanged(List<ShareFirstBean.RecordsBean> recordsBeans) {
        this.recordsBeans = recordsBeans;
        notifyDataSetChanged(this.recordsBeans.size());
    }

    @Override
    public void padData(final int position, Object mHolder) {
        ShareViewHolder holder = (ShareViewHolder) mHolder;
        final ShareFirstBean.RecordsBean bean = recordsBeans.get(position);

        GlideUtils.glide(bean.getIcon(), holder.mHeadIv);
        holder.mNameTv.setText(bean.getNickName());
        holder.mTimeTv.setText("注册时间：" + DateUtil.stampToDates(bean.getCreateTime()));
        // The amount is prefixed with a yuan sign and printed as getRebatePrice returns it, with
        // no formatting.
        holder.mMoneyTv.setText("¥ " + bean.getRebatePrice());

        holder.mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens; if none is set, the tap is ignored.
                if (listener != null) {
                    listener.onDetailClick(view, position,bean.getId());
                }
            }
        });
    }

    private class ShareViewHolder {
        private String TAG = "share";
        private CircleImageView mHeadIv;
        private TextView mNameTv, mTimeTv, mMoneyTv;
    }

    @Override
    public Object newHolder() {
        return new ShareViewHolder();
    }

    private OnPersonListener listener;

    public ShareFirstAdapter setOnItemClickListener(OnPersonListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPersonListener {
        void onDetailClick(View view, int position,String id);//查看
    }
}
