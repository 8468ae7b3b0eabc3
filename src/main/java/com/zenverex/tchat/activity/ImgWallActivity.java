/*
 * Lets the user view, add and delete up to five photo-wall pictures. init asks the presenter for
 * the list, and getImgSuccess stores it in wallBeans and builds or refreshes the grid. Picked
 * pictures reach addPic from onPicResult, and deletes reach removePic from the adapter's delete
 * callback. After an update or removal succeeds, an EditImgEvent is posted and the list is fetched
 * again, so the grid is redrawn from a fresh fetch. isEdit, flipped by the title button, decides
 * whether the adapter shows edit mode.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.InfoImgAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.ImgWallBean;
import com.zenverex.tchat.event.EditImgEvent;
import com.zenverex.tchat.mvp.contract.ImgWalContract;
import com.zenverex.tchat.mvp.presenter.ImgWallPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片墙
 */
public class ImgWallActivity extends MvpBaseActivity<ImgWallPresenter> implements ImgWalContract.View {
    private static String TAG = "img";
    private GridView mGridGv;//列表
    private InfoImgAdapter imgAdapter;
    private ArrayList<String> mPaths=new ArrayList<>();
    private ArrayList<String> mCurrentPaths;
    private List<ImgWallBean> wallBeans;

    /**
     * Edit-mode flag toggled by the title button. It is passed to the adapter on every refresh, so
     * a reload keeps the current mode.
     */
    private boolean isEdit;

    @Override
    protected int loadLayout() {
        return R.layout.activity_img_wall;
    }

    @Override
    protected void initTitleBar(final RelativeLayout rlTitleBar, final TextView tvTitleLeft, final ImageView ivTitleLeft, final TextView tvTitle, final ImageView ivTitleRight, final TextView tvTitleRight) {
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode always works. Entering it is refused with a toast when no list
                // has loaded yet (null) or the list is empty. In both branches the flag flips only
                // after the adapter has been told the new mode.
                if (isEdit) {
                    tvTitleRight.setText("编辑");
                    imgAdapter.notifyDataSetChanged(wallBeans, false);
                    isEdit = !isEdit;
                } else {
                    if (wallBeans == null || wallBeans.size() <= 0) {
                        ToastSystemInfo("没有可编辑的照片");
                    } else {
                        tvTitleRight.setText("完成");
                        imgAdapter.notifyDataSetChanged(wallBeans, true);
                        isEdit = !isEdit;
                    }
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        initTitle("照片管理");
        mPresenter.showPic(TokenUtil.getUserId(), mContext);
    }

    @Override
    protected ImgWallPresenter setPresenter() {
        return new ImgWallPresenter();
    }

    @Override
    public void getImgSuccess(List<ImgWallBean> wallBeans) {
        this.wallBeans = wallBeans;
        initGrid(wallBeans, isEdit);
    }

    @Override
    public void updateImgSuccess(BaseBean bean) {
        // InfoActivity subscribes to EditImgEvent and reloads its profile, so its photo grid picks
        // up the change. The wall here is then fetched again.
        EventBus.getDefault().post(new EditImgEvent());
        mPresenter.showPic(TokenUtil.getUserId(), mContext);
    }

    @Override
    public void removeImgSuccess(BaseBean bean) {
        EventBus.getDefault().post(new EditImgEvent());
        mPresenter.showPic(TokenUtil.getUserId(), mContext);
    }

    @Override
    protected void onPicResult(ArrayList<String> paths, ArrayList<String> currentPaths, boolean success) {
        super.onPicResult(paths, currentPaths, success);
        mCurrentPaths = currentPaths;
        // The picked paths are copied into the long-lived mPaths list, replacing any earlier
        // selection.
        mPaths.clear();
        mPaths.addAll(paths);
        // Nothing is uploaded when the picker returns no paths.
        if (mPaths.size() > 0) {
            mPresenter.addPic(mPaths, mContext);
        }

    }

    /**
     * 初始化列表
     */
    private void initGrid(List<ImgWallBean> imgWallBeans, boolean isEdit) {
        // The adapter is built once from the first list. Later lists go through
        // notifyDataSetChanged together with the current edit mode.
        if (imgAdapter == null) {
            imgAdapter = new InfoImgAdapter(imgWallBeans, this, 5);
            mGridGv.setAdapter(imgAdapter);
        } else {
            imgAdapter.notifyDataSetChanged(imgWallBeans, isEdit);
        }
        //单击事件(打开本地相册)
        mGridGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 photos, tapping position 3 (the slot after the last photo) opens
                // the picker for 5 - 3 = 2 pictures. At 5 photos no position opens it, and taps on
                // existing photos do nothing here. The wallBeans field is read at tap time, so the
                // check uses the latest list.
                if (wallBeans.size() < 5 && position == wallBeans.size()) {
                    openMultiPicture(5 - wallBeans.size());
                }
            }
        });
        imgAdapter.setOnItemClickListener(new InfoImgAdapter.OnItemClickListener() {
            @Override
            public void onItemDelClick(View v, int pos, String id) {
                LogCat.e("=======" + pos);
                // The id comes from the adapter's callback. The refreshed list arrives later
                // through removeImgSuccess.
                mPresenter.removePic(id, mContext);
            }
        });
    }
}
