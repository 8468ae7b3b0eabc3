/*
 * Shows orders near the map centre on an AMap map, filtered by a type tab. The first location fix
 * centres the camera. After that, each finished camera move reads the new centre and, once a fix
 * has arrived, asks the presenter for orders there with the current type. Each result clears the
 * map and builds one marker per order from an inflated view whose avatar is loaded by Glide, so
 * markers appear as their images finish. Tapping a marker opens the detail screen for its order
 * type, passing IDs through kingData, and the MapView receives the activity's lifecycle calls.
 */
package com.zenverex.tchat.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.NearbyOrderBean;
import com.zenverex.tchat.mvp.contract.AroundMapContract;
import com.zenverex.tchat.mvp.presenter.AroundMapPresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//附近订单
public class AroundMapActivity extends MvpBaseActivity<AroundMapPresenter> implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, AroundMapContract.View, AMap.OnMarkerClickListener {

    private MapView mMapMv;
    private TextView nAllTv;
    private TextView nOrganizeTv;
    private TextView nBuyTv;
    private TextView nSaleTv;
    private View mPopV;

    /**
     * Type code sent with each request. The tabs map index 0 to "4", 1 to "3", 2 to "2" and 3 to
     * "1", and the default "4" matches the starting tab index 0.
     */
    private String orderType = "4";//全部

    private static String TAG = "around";
    /**
     * Selected tab, from 0 to 3. It starts at 0 and is used both to skip repeat requests and to
     * colour the tab labels.
     */
    private int currentIndex;
    /**
     * Map centre sent with each request. It is zeroed while the camera moves and refilled from the
     * camera target when the move ends.
     */
    private double latitude;
    private double longitude;

    /**
     * Set by the first location fix. Until then getList sends nothing, and once it is set later
     * fixes no longer move the camera.
     */
    private boolean isAlreadyLocation;//已经定位

    /**
     * The accuracy circle border uses alpha 180 of 255, and the fill uses alpha 10, which is
     * almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private AMap aMap;
    private UiSettings mUiSettings;
    private List<NearbyOrderBean> orderBeans;
    /**
     * Both this list and markerList are replaced by new lists on each response. markerList
     * collects the markers added from that response.
     */
    private ArrayList<MarkerOptions> markerOptions;
    private List<Marker> markerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the activity lifecycle forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below each pass their call through as well.
        mMapMv.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        initTitle("附近的订单");
        // Colours the tab labels for the starting index 0, the all-orders tab.
        clearText(currentIndex);
        // The map is set up only once, and this activity receives the location, camera and
        // marker-click callbacks.
        if (aMap == null) {
            aMap = mMapMv.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_BUTTOM);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            setupLocationStyle();

            // Zoom 16 is applied before any fix, so the first view is already close in.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));//设置地图默认的缩放比例
            aMap.setOnMyLocationChangeListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMarkerClickListener(this);

        }
    }


    @Override
    public void onMyLocationChange(Location location) {
        LogCat.e(location.getLatitude() + "========定位结果========" + location.getLongitude());
        // Only the first fix recentres the map, at zoom 16. Later fixes leave the camera where the
        // user moved it.
        if (!isAlreadyLocation) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));//使用新经纬度聚焦
        }
        isAlreadyLocation = true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        LogCat.e("============屏幕移动中============");
        latitude = 0;
        longitude = 0;


    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("-->", "============移动完成============");
        // Orders are searched around the visible map centre, not around the user's own position.
        LatLng latLng = aMap.getCameraPosition().target;
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        getList();
    }

    private void getList() {
        // Before the first fix no request is made. A tab click before then only changes orderType,
        // which the first camera-finish request then uses.
        if (isAlreadyLocation) {
            mPresenter.getNearbyOrder(String.valueOf(latitude), String.valueOf(longitude), orderType, mContext);
        }
    }


    @Override
    public void getOrderSuc(List<NearbyOrderBean> orderBeans) {
        // Fresh lists are made per response. Image callbacks still pending from an older response
        // find their bean no longer in orderBeans and add no marker.
        this.orderBeans = orderBeans;
        markerOptions = new ArrayList<>();
        markerList = new ArrayList<>();

        //去掉所有Mark
        removeFromMap();

        // Markers are not added here. Each bean starts an image load and its marker is added when
        // that load ends, so marker order follows load completion, not list order.
        for (int i = 0; i < this.orderBeans.size(); i++) {
            getMarkerOptions(this.orderBeans.get(i));
        }

    }

    /**
     * When called from getOrderSuc, markerList is already a new empty list, so the loop finds
     * nothing there and aMap.clear() is what takes the old markers off.
     */
    public void removeFromMap() {
        if (markerList != null) {
            Iterator<Marker> it = markerList.iterator();
            while (it.hasNext()) {
                Marker marker = it.next();
                marker.remove();//这里要使用Marker的remove方法
            }
        }
        aMap.clear();
        // aMap.clear() removes every overlay on the map, so the location style is set up and the
        // location layer enabled again right after.
        setupLocationStyle();
    }

    /**
     * 设置Marker的生长动画
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            // Scales from 0 to 1 on both axes, so the marker grows from nothing to full size over
            // 300 ms at a constant rate.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);

            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(300);

            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }

    private void getMarkerOptions(final NearbyOrderBean bean) {
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(bean.getLatitude(), bean.getLongitude()));

        // Each marker gets its own inflated view, which is turned into a bitmap only once the
        // avatar load finishes.
        final View view = LayoutInflater.from(this).inflate(R.layout.marker_icon, null);

        final CircleImageView img = view.findViewById(R.id.marker_head_iv);
        final ImageView typeIv = view.findViewById(R.id.marker_img_type);
        TextView nameTv = view.findViewById(R.id.marker_name_tv);
        TextView priceTv = view.findViewById(R.id.marker_price_tv);

        // Badge by order type: "1" gives icon_order_have, "2" gives icon_order_find and "3" gives
        // icon_order_or. Any other code leaves the layout's default image.
        switch (bean.getOrderType()) {
            case "1":
                typeIv.setImageResource(R.mipmap.icon_order_have);

                break;
            case "2":
                typeIv.setImageResource(R.mipmap.icon_order_find);

                break;
            case "3":
                typeIv.setImageResource(R.mipmap.icon_order_or);


                break;
        }

        SexUtils.setSexImg(nameTv, bean.getSex());
        // The distance is shown as given with an m suffix, so 350 becomes 距离350m.
        nameTv.setText("距离" + bean.getDistance() + "m");
        priceTv.setText(bean.getPrice() + "元/小时/人");

        glide(bean.getIcon(), img);
        // This load is the one that builds the marker; its callbacks run later on completion.
        Glide.with(mContext)
                .load(bean.getIcon())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (!orderBeans.contains(bean)) return;
                        img.setImageDrawable(resource);
                        // fromView captures the view's current look, so the avatar must be set on
                        // img first.
                        markerOption.icon(BitmapDescriptorFactory.fromView(view));//Marker View
                        markerOption.setFlat(true);//设置marker平贴地图效果

                        markerOptions.add(markerOption);
                        Marker marker = aMap.addMarker(markerOption);
                        // The bean is kept on the marker so onMarkerClick can read it back.
                        marker.setObject(bean);//储存bean
                        startGrowAnimation(marker);
                        markerList.add(marker);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (!orderBeans.contains(bean)) return;
                        // A failed load still adds the marker, using whatever error drawable Glide
                        // passes, so the order still gets a marker.
                        img.setImageDrawable(errorDrawable);
                        markerOption.icon(BitmapDescriptorFactory.fromView(view));//Marker View
                        markerOption.setFlat(true);//设置marker平贴地图效果
                        markerOptions.add(markerOption);
                        Marker marker = aMap.addMarker(markerOption);
                        marker.setObject(bean);//储存bean
                        startGrowAnimation(marker);
                        markerList.add(marker);
                    }
                });
    }


    //点击Marker
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker added by this activity carries a NearbyOrderBean through setObject, and this
        // cast relies on that.
        NearbyOrderBean bean = (NearbyOrderBean) marker.getObject();

        LogCat.e("===============点击了===距离==" + bean.getDistance());
        // SEE_TYPE "2" is sent for all three types. Sale and buy orders pass ORDER_ID, while an
        // organized game passes the order ID as ACTIVITY_ID plus TEAM_ID. Any other type code
        // opens nothing.
        switch (bean.getOrderType()) {
            case "1"://出售
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ORDER_ID", bean.getOrderId());
                startAnimActivity(SaleInfoActivity.class);
                break;
            case "2"://求购
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ORDER_ID", bean.getOrderId());
                startAnimActivity(SaleOrderActivity.class);
                break;
            case "3"://组局
                kingData.putData("SEE_TYPE", "2");
                kingData.putData("ACTIVITY_ID", bean.getOrderId());
                kingData.putData("TEAM_ID", bean.getTeamId());
                startAnimActivity(GameDetailActivity.class);
                break;
        }

        // Returning true marks the click as handled, so the map's default marker-click handling
        // does not run.
        return true;
    }

    @Override
    protected void onClickSet(int v) {
        switch (v) {
            case R.id.ay_around_all_tv:
                // Tapping the tab that is already selected sends no new request.
                if (currentIndex != 0) {
                    this.orderType = "4";
                    getList();
                }
                currentIndex = 0;
                break;
            case R.id.ay_around_organize_tv:
                if (currentIndex != 1) {
                    this.orderType = "3";
                    getList();
                }
                currentIndex = 1;
                break;
            case R.id.ay_around_buy_tv:
                if (currentIndex != 2) {
                    this.orderType = "2";
                    getList();
                }
                currentIndex = 2;
                break;
            case R.id.ay_around_sale_tv:

                if (currentIndex != 3) {
                    this.orderType = "1";
                    getList();
                }
                currentIndex = 3;

                break;
        }
        // Recolours the labels on every click, including repeats.
        clearText(currentIndex);
    }

    private void clearText(int index) {
        // All four labels are reset to the minor colour first, so only the label for index 0 to 3
        // ends up highlighted.
        nAllTv.setTextColor(getResources().getColor(R.color.minor_text));
        nOrganizeTv.setTextColor(getResources().getColor(R.color.minor_text));
        nBuyTv.setTextColor(getResources().getColor(R.color.minor_text));
        nSaleTv.setTextColor(getResources().getColor(R.color.minor_text));

        switch (index) {
            case 0:
                nAllTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                nOrganizeTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                nBuyTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                nSaleTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 设置定位蓝点的展示模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapMv.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapMv.onSaveInstanceState(outState);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_around_map;
    }

    @Override
    protected AroundMapPresenter setPresenter() {
        return new AroundMapPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapMv.onDestroy();
    }
}
