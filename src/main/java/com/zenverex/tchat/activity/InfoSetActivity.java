/*
 * Acts as a menu of four profile-edit entries. Each LinearLayout row is identified by its view id
 * in onClickSet, and tapping it starts the matching screen for personal info, photo wall, hobbies
 * or dynamics.
 */
package com.zenverex.tchat.activity;

import android.widget.LinearLayout;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

/**
 * 信息设置
 */
public class InfoSetActivity extends BaseActivity {
    private static String TAG = "info";
    private LinearLayout nBaseLl;
    private LinearLayout nImgLl;
    private LinearLayout nHobbyLl;
    private LinearLayout nDynamicLl;

    @Override
    protected int loadLayout() {
        return R.layout.activity_info_set;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("编辑个人资料");

    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_info_base_ll:
                /*个人信息*/
                startAnimActivity(EditInfoActivity.class);
                break;
            case R.id.ay_info_img_ll:
                /*我的照片*/
                startAnimActivity(ImgWallActivity.class);
                break;
            case R.id.ay_info_hobby_ll:
                /*我的爱好*/
                startAnimActivity(HobbyActivity.class);
                break;
            case R.id.ay_info_dynamic_ll:
                /*我的动态*/
                kingData.putData("USER_ID","");
                startAnimActivity(DynamicActivity.class);
                break;
        }
    }
}
