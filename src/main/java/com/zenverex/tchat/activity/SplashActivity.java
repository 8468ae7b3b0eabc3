/*
 * Picks where the app goes at launch. init reads the ISFIRST preference and the static firstEnter
 * flag. A first install requests permissions and heads for the guide, and later starts request
 * them and head for main or login. A repeat splash with MainActivity.isReception set goes straight
 * to onIntent. The permission path navigates through handler messages sent one second after CAMERA
 * is granted, and onIntent sends users without a token to login and passes a single NIM
 * notification message on to MainActivity.
 */
package com.zenverex.tchat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.NormalDialog;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.SPrefUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.utils.SysInfoUtil;
import com.zenverex.tchat.utils.TokenUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

	private static String TAG = "splash";
	/**
	 * Static, so it outlives each SplashActivity instance within the process; it stays true only
	 * until the first splash reaches onResume, which lets init and onIntent tell a cold start from
	 * a later relaunch.
	 */
	private static boolean firstEnter = true;

	@Override
	protected int loadLayout() {
		return R.layout.activity_splash;
	}

	@Override
	protected void init() {
		super.init();
		fitsSystemWindows();
		// Defaults to true when nothing is stored; toLoginOrMain writes false, so only launches
		// before the first CAMERA grant take the type 1 (guide) path.
		boolean isFirst = SPrefUtil.Function.getData(SPrefUtil.Key.ISFIRST, true);
		if (!isFirst) {
			if (!firstEnter) {
				// Only a repeat splash with MainActivity.isReception set skips the permission
				// request; every other case asks again.
				if (MainActivity.isReception) {
					onIntent();
				} else {
					initPermission(0);
				}
			} else {
				initPermission(0);
			}
		} else {
			initPermission(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstEnter) {
			firstEnter = false;
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent is needed because onIntent reads getIntent(); without it the
		// notification extra of the new intent would be ignored.
		setIntent(intent);
		onIntent();
	}


	// 处理收到的消息
	private void onIntent() {
		LogCat.e("=======================onIntent...");

		if (TextUtils.isEmpty(TokenUtil.getToken())) {
			if (!SysInfoUtil.stackResumed(SplashActivity.this)) {
				startAnimActivity(LoginActivity.class);
			}
			animFinish();
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
					parseNotifyIntent(intent);
				} else {
					showMainActivity(null);
				}
				return;
			}

			// Only a null intent gets here: a later splash closes, the first opens the main screen.
			if (!firstEnter && intent == null) {
				finish();
			} else {
				showMainActivity(null);
			}
		}
	}

	// 通知消息
	private void parseNotifyIntent(Intent intent) {
		ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
		// Only exactly one message is forwarded: a list of 3, an empty list or a missing extra all
		// open MainActivity with no extra.
		if (messages == null || messages.size() != 1) {
			showMainActivity(null);
		} else {
			showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
		}
	}

	private void initPermission(final int type) {
		RxPermissions rxPermissions= new RxPermissions(this);
		rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.ACCESS_FINE_LOCATION",
				"android.permission.RECORD_AUDIO",
				"android.permission.CAMERA")
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) throws Exception {
						if (permission.granted) {
							Log.e("-->", permission.name + " is granted.");
							// Only the CAMERA grant moves on; the other three grants only log, and
							// if CAMERA is not granted nothing here navigates.
							if ("android.permission.CAMERA".equals(permission.name)) {
								toLoginOrMain(type);
							}
						} else if (permission.shouldShowRequestPermissionRationale) {
							Log.e("-->", permission.name + " is denied. More info should be provided.");
						} else {
							Log.e("-->", permission.name + " is denied.");
							// A denial with no rationale to show opens the settings dialog, one
							// new dialog per such permission.
							showDialog();
						}
					}
				});
	}

	public void showDialog() {
		NormalDialog dialog = NormalDialog.newInstance("友情提示",
				"app缺少权限，请点击设置权限打开所需权限", null, null)
				.setOnNormalClick(new NormalDialog.NormalClick() {
					@Override
					public void onCancel(View view, BaseNiceDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onConfirm(View view, BaseNiceDialog dialog) {
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivityForResult(intent, 0);

						dialog.dismiss();
					}
				});
		dialog.setMargin(20)
				.setOutCancel(false)
				.show(getSupportFragmentManager());
	}


	private void toLoginOrMain(int type) {
		SPrefUtil.Function.putData(SPrefUtil.Key.ISFIRST, false);
		startLocation();
		if (type == 1) {
			// The handler reads these codes after 1000 ms: 17 opens the guide, 0 the main flow, 1
			// login. For example, type 0 with no token sends 1.
			handler.sendEmptyMessageDelayed(17, 1000);
		} else {
			if (TokenUtil.hasToken()) {
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}

	private void showMainActivity(Intent intent) {
		MainActivity.start(SplashActivity.this, intent);
		animFinish();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Routes any notification intent first; MainActivity is started directly only
					// if that left this splash open.
					onIntent();
					if (!isFinishing()) {
						startAnimActivity(MainActivity.class);
						animFinish();
					}
					break;
				case 1:
					startAnimActivity(LoginActivity.class);
					animFinish();
					break;
				case 17:
					startAnimActivity(GuideActivity.class);
					animFinish();
					break;

			}
		}
	};

}
