/*
 * Shows one picture in a zoomable PhotoView, loading with Glide the URL that another screen stored
 * under the shared BIG_IMAGE key before opening this one.
 */
package com.zenverex.tchat.activity;

import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class SingleBigImageActivity extends BaseActivity{

	private static String TAG="single";
	private PhotoView mBigPv;

	@Override
	protected int loadLayout() {
		return R.layout.activity_single_big_image;
	}

	@Override
	protected void init() {
		super.init();
		initTitle("查看大图");
		GlideUtils.glideNoCenter(kingData.getData("BIG_IMAGE"), mBigPv);
	}

}
