package com.zenverex.tchat.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.xg.xroot.constent.KingConfig;
import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.pic.photoPicker.activity.CutActivity;
import com.xg.xroot.utils.FUtil;
import com.xg.xroot.utils.KingData;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.LocationBean;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base of every screen: binds the layout's views to the m/n fields, sends clicks of the n fields
 * to onClickSet and registers subscribers with EventBus. init() runs after the subclass's onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener {
    private static final int REQUEST_PICTURE = 0x7e;
    private int pictureMax;

    protected Context mContext;
    protected Activity mActivity;
    protected KingData kingData;
    private AMapLocationClient locationClient;

    protected abstract int loadLayout();

    protected void init() {
    }

    protected void onClickSet(int id) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        kingData = KingData.getInstance();
        setContentView(loadLayout());
        FUtil.findViewInAy(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), this);
        FUtil.addClickListener(this, this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有@Subscribe方法
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        init();
    }

    @Override
    public void onClick(View v) {
        onClickSet(v.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
        }
    }

    /**
     * 标题栏：标题、返回键，其余交给initTitleBar
     */
    protected void initTitle(String title) {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        TextView leftTv = (TextView) findViewById(R.id.title_left_tv);
        ImageView leftIv = (ImageView) findViewById(R.id.title_left_iv);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(title);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        };
        leftIv.setOnClickListener(back);
        leftTv.setOnClickListener(back);
        initTitleBar(titleBar, leftTv, leftIv, titleTv, (ImageView) findViewById(R.id.title_right_iv),
                (TextView) findViewById(R.id.title_right_tv));
    }

    protected void initTitleBar(RelativeLayout titleBar, TextView leftTv, ImageView leftIv, TextView titleTv, ImageView rightIv, TextView rightTv) {
    }

    protected void setTitleTips(String tips) {
        TextView tipsTv = (TextView) findViewById(R.id.title_tips_tv);
        tipsTv.setText(tips);
        tipsTv.setVisibility(tips == null || tips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 标题栏返回键
     */
    public void onBack(View view) {
        animFinish();
    }

    @Override
    public void onBackPressed() {
        animFinish();
    }

    /**
     * The layout extends under a transparent status bar.
     */
    protected void fitsSystemWindows() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * true: dark status bar text, false: light.
     */
    protected void setBarTextColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void startAnimActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void animFinish() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void noAnimFinish() {
        finish();
        overridePendingTransition(0, 0);
    }

    protected void animBottomFinish() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    protected String KingText(TextView tv) {
        return tv.getText().toString().trim();
    }

    protected void ToastSystemInfo(String msg) {
        ToastUtil.ToastSystemInfo(msg);
    }

    protected void ToastInfo(String msg) {
        ToastUtil.ToastInfo(msg);
    }

    protected void glide(Object model, ImageView iv) {
        GlideUtils.glide(model, iv);
    }

    /**
     * 单次定位，结果在onLocationChanged
     */
    protected void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            LogCat.e("========定位失败========" + (location == null ? "" : location.getErrorInfo()));
            return;
        }
        TokenUtil.saveLat(location.getLatitude());
        TokenUtil.saveLon(location.getLongitude());
        TokenUtil.saveAdCode(location.getAdCode());
        LocationBean bean = new LocationBean();
        bean.setAoiName(location.getAoiName());
        bean.setPoiName(location.getPoiName());
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        TokenUtil.saveAMapLocation(bean);
        // A city chosen by the user is kept; the located one only fills an empty choice.
        if (TokenUtil.getCityName().isEmpty()) {
            TokenUtil.saveCityName(location.getCity());
            TokenUtil.saveCityCode(location.getCityCode());
        }
    }

    /**
     * 多图选择，结果在onPicResult：连同先前选中的KingConfig.mSelectPhoto至多max张，复制为缓存文件
     */
    protected void openMultiPicture(int max) {
        pictureMax = max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (KingConfig.mSelectPhoto != null) {
            paths.addAll(KingConfig.mSelectPhoto);
            KingConfig.mSelectPhoto = null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && paths.size() < pictureMax; i++) {
            File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getPath());
            } catch (IOException | RuntimeException e) {
                LogCat.e("========图片读取失败========" + e);
            }
        }
        onPicResult(paths, new ArrayList<>(paths), true);
    }

    /**
     * 单图选择并裁剪，结果交给CutActivity.setCallback设置的回调
     */
    protected void openSingleCutPic(Context context) {
        startActivity(new Intent(context, CutActivity.class));
    }

    protected void onPicResult(ArrayList<String> paths, ArrayList<String> currentPaths, boolean success) {
    }
}
