/*
 * Lets the user write a post with text, up to nine images, a visibility choice and the current
 * place, then hands all of it to ReleaseFriendPresenter. init first loads a stored location from
 * TokenUtil, then starts live location so that onLocationChanged can replace area and coordinates
 * with newer fixes. The image grid is backed by the shared mPaths list, which onPicResult refills
 * after each pick. Pressing release runs isInputError and then calls the presenter. On
 * releaseSuccess it posts a ReleaseFriendEvent on the default EventBus before calling animFinish.
 */
package com.zenverex.tchat.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.xg.xroot.constent.KingConfig;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.ReleaseImgAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.LocationBean;
import com.zenverex.tchat.event.ReleaseFriendEvent;
import com.zenverex.tchat.mvp.contract.ReleaseFriendContract;
import com.zenverex.tchat.mvp.presenter.ReleaseFriendPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description:发布动态
 * </p>
 */

public class ReleaseFriendActivity extends MvpBaseActivity<ReleaseFriendPresenter> implements ReleaseFriendContract.View {
	private Button   nReleaseBt;
	private EditText mContentEt;
	private CheckBox nMeCb;
	private CheckBox nFriendCb;
	private CheckBox nAllCb;
	private NoScrollGridView mImgGv;
	private TextView        nAddressTv;
	private static String TAG = "release";

	/**
	 * The default "2" is the everyone option in clearCheck, so a post sent without touching any
	 * checkbox uses that value.
	 */
	private String            status = "2";//发布状态
	private String            area;//地区
	private String            longitude;//经度
	private String            latitude;//纬度
	/**
	 * Holds the current-selection list from the last onPicResult. It goes back into
	 * KingConfig.mSelectPhoto when the picker is reopened, and the delete callback removes entries
	 * from it.
	 */
	private ArrayList<String> mCurrentPaths;

	private ReleaseImgAdapter      imgAdapter;
	/**
	 * Cleared and refilled in place, so the same instance is passed to initGrid on each refresh
	 * and to the presenter on release.
	 */
	private ArrayList<String> mPaths = new ArrayList<>();


	@Override
	protected void init() {
		super.init();
		initTitle("发布");
		// initLocation runs before startLocation, so area and the coordinates already hold the
		// stored values before any live fix arrives.
		initLocation();
		startLocation();
		initGrid(mPaths);
	}

	private void initLocation() {
		LocationBean bean = TokenUtil.getAMapLocation();
		// Uses the AOI name when it is non-null and non-empty, and otherwise falls back to the POI
		// name. The coordinates become strings through + "", so a double such as 121.5 turns into
		// "121.5".
		area = bean.getAoiName() != null && !bean.getAoiName().isEmpty() ? bean.getAoiName() : bean.getPoiName();
		longitude = bean.getLongitude() + "";
		latitude = bean.getLatitude() + "";
		nAddressTv.setText(area);
	}

	@Override
	protected int loadLayout() {
		return R.layout.activity_release_friend;
	}

	@Override
	protected ReleaseFriendPresenter setPresenter() {
		return new ReleaseFriendPresenter();
	}

	@Override
	public String getContent() {
		return KingText(mContentEt);
	}

	@Override
	public void releaseSuccess() {
		EventBus.getDefault().post(new ReleaseFriendEvent());
		animFinish();
	}

	@Override
	protected void onClickSet(int viewId) {
		switch (viewId) {
			case R.id.ay_release_me_cb:
				clearCheck(1);
				break;
			case R.id.ay_release_friend_cb:
				clearCheck(0);
				break;
			case R.id.ay_release_all_cb:
				clearCheck(2);
				break;
			case R.id.ay_release_release_bt:
				// isInputError shows its own toast on failure, so the presenter is called only
				// when both the content check and the area check pass.
				if (!isInputError()) {
					mPresenter.releaseFriend(getContent(), area, longitude, latitude, status, mPaths, mContext);
				}
				break;
			default:
				break;
		}
	}

	// 1 = only me, 0 = friends, 2 = everyone
	private void clearCheck(int type) {
		// Exactly one box ends up checked, so the three act like a radio group. For example,
		// clearCheck(0) checks only the friends box and sets status to "0".
		nMeCb.setChecked(type == 1);
		nFriendCb.setChecked(type == 0);
		nAllCb.setChecked(type == 2);
		status = type + "";
	}

	@Override
	protected void onPicResult(ArrayList<String> list, ArrayList<String> currentPaths, boolean success) {
		super.onPicResult(list, currentPaths, success);
		mCurrentPaths = currentPaths;
		// The new result replaces the list instead of adding to it: clear first, then addAll.
		mPaths.clear();
		mPaths.addAll(list);
		initGrid(mPaths);
	}

	/**
	 * The first call builds the adapter with a limit of 9. Later calls pass the list to
	 * notifyDataSetChanged, and the click listeners are set again on each call.
	 */
	private void initGrid(final ArrayList<String> list) {
		if (imgAdapter == null) {
			imgAdapter = new ReleaseImgAdapter(list, this, 9);
			mImgGv.setAdapter(imgAdapter);
		} else {
			imgAdapter.notifyDataSetChanged(list);
		}

		mImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell at index mPaths.size() is the add cell, and it opens the picker only
				// while fewer than 9 images are held. With 3 images, tapping position 3 opens the
				// picker, while positions 0 to 2 do nothing here.
				if (mPaths.size() < 9 && position == mPaths.size()) {
					// Passes the previous selection back through KingConfig.mSelectPhoto only when
					// a pick result already exists.
					if (mCurrentPaths != null) {
						KingConfig.mSelectPhoto = mCurrentPaths;
					}
					openMultiPicture(9);
				}
			}
		});
		imgAdapter.setOnItemClickListener(new ReleaseImgAdapter.OnItemClickListener() {
			@Override
			public void onItemDelClick(View view, int position) {
				mCurrentPaths.remove(position);
			}
		});
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		super.onLocationChanged(amapLocation);
		// Uses the same AOI-then-POI fallback as initLocation. Each fix overwrites the values that
		// release sends.
		area = amapLocation.getAoiName() != null && !amapLocation.getAoiName().isEmpty() ?
				amapLocation.getAoiName() : amapLocation.getPoiName();
		longitude = amapLocation.getLongitude() + "";
		latitude = amapLocation.getLatitude() + "";
		nAddressTv.setText(area);
		LogCat.e("==================" + area);
	}

	private boolean isInputError() {
		// Content is checked first, so empty text shows its toast before any location message. A
		// return of true means the input is invalid.
		if (getContent().isEmpty()) {
			ToastSystemInfo("写点什么吧");
			return true;
		}
		if (area.isEmpty()) {
			ToastSystemInfo("获取定位信息失败");
			return true;
		}
		return false;
	}
}
