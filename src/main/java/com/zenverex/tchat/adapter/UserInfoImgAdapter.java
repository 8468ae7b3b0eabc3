/*
 * Shows a wall of images from ImgWallBean records in the item_ay_user_info layout, loading each
 * bean's access address into the holder's image view with GlideUtils.
 */
package com.zenverex.tchat.adapter;

import com.xg.xroot.jack.KingAdapter;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.widget.EImageView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.ImgWallBean;

import java.util.List;

public class UserInfoImgAdapter extends KingAdapter {
    private List<ImgWallBean> wallBeans;

    public UserInfoImgAdapter(List<ImgWallBean> wallBeans) {
        super(wallBeans.size(), R.layout.item_ay_user_info);
        this.wallBeans = wallBeans;
    }

    /**
     * Stores the new list, then hands KingAdapter its size, so the index padData receives stays
     * inside the list it reads.
     */
    public void notifyChanged(List<ImgWallBean> wallBeans) {
        this.wallBeans = wallBeans;
        notifyDataSetChanged(this.wallBeans.size());
    }

    @Override
    public void padData(int position, Object mHolder) {
        UserViewHolder holder = (UserViewHolder) mHolder;
        ImgWallBean bean = wallBeans.get(position);

        GlideUtils.glide(bean.getAccessAdr(),holder.mImgIv);
    }

    private class UserViewHolder {
        private String TAG = "user";
        private EImageView mImgIv;
    }

    @Override
    public Object newHolder() {
        return new UserViewHolder();
    }

}
