/*
 * Shows a photo-management grid titled 照片管理, with an 编辑 button in the title bar that only shows a
 * toast. init sets the title and builds the grid through initImgList, handing the adapter a count
 * of 8. No data is fetched here.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.ImgManageAdapter;
import com.zenverex.tchat.base.BaseActivity;

/**
 * 图片管理
 */
public class ImgManageActivity extends BaseActivity {
    private static String TAG = "img";
    private GridView mImgGv;//列表
    private ImgManageAdapter manageAdapter;

    @Override
    protected int loadLayout() {
        return R.layout.activity_img_manage;
    }

    @Override
    protected void initTitleBar(final RelativeLayout rlTitleBar, final TextView tvTitleLeft, final ImageView ivTitleLeft, final TextView tvTitle, final ImageView ivTitleRight, final TextView tvTitleRight) {
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastSystemInfo("编辑");
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        initTitle("照片管理");
        initImgList(8);
    }

    /**
     * 初始化列表
     */
    private void initImgList(int number) {
        // The adapter is created once. A later call keeps the existing adapter and its original
        // count, and only sets the click listener again.
        if (manageAdapter == null) {
            manageAdapter = new ImgManageAdapter(number);
            mImgGv.setAdapter(manageAdapter);
        }
        mImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
}
