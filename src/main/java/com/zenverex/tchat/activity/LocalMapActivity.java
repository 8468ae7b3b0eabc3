/*
 * Lets the user pick an order address on an AMap map. The map is centred on a passed-in LAT/LON or
 * a fixed fallback point, and a pin is held at the screen centre. Whenever the camera stops or a
 * location update arrives, the code searches points of interest within 5 km of the centre point
 * lp. Typing in the box requests input tips for the current city, shown in an overlay list.
 * Choosing an item from any list posts a LocalAddressEvent with lat, lon and address, then closes
 * the screen. searchType decides which list a POI result fills, and the MapView lifecycle is
 * forwarded from the Activity.
 */
package com.zenverex.tchat.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.NearbyAddressAdapter;
import com.zenverex.tchat.adapter.TopAddressAdapter;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.event.LocalAddressEvent;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalMapActivity extends BaseActivity
        implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener,
        TextWatcher, Inputtips.InputtipsListener {
    private static String TAG = "local";

    private MapView mMapMv;

    private TextView mAddressTv;
    private EditText mAddressEt;
    private ListView mAddressLv;
    private TextView nCancelTv;
    private LinearLayout mTopLl;
    private ListView mTopLv;

    private AMap aMap;
    private String lat;
    private String lon;
    private LatLonPoint lp;

    /**
     * Outline and fill of the accuracy circle: alpha 180 of 255 leaves the outline mostly opaque,
     * while alpha 10 makes the fill nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the Activity lifecycle forwarded: onCreate here with the saved state,
        // and onResume, onPause and onDestroy below.
        mMapMv.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        initTitle("选择订单地址");

        // An empty LAT means no preset point. That switches the camera start, the location style
        // and the search centre over to the device position.
        lat = kingData.getData("LAT");
        lon = kingData.getData("LON");

        // Map setup runs only while aMap is null, so it happens once per instance.
        if(aMap==null){
            aMap = mMapMv.getMap();
            if(TextUtils.isEmpty(lat)){
                // Fallback start point at zoom 13 used when no LAT was passed in.
                LatLng location = new LatLng(31.864227727948155,117.27902859449387);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location,13));
            }else{

                // Only LAT is checked for emptiness, so whenever LAT is non-empty both LAT and LON
                // must be numeric strings for Double.valueOf.
                LatLng location = new LatLng(Double.valueOf(lat),Double.valueOf(lon));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location,13));
            }


            aMap.getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
            // The built-in locate button is hidden, but the location layer stays on so
            // onMyLocationChange keeps firing.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);

            // setupLocationStyle ends with a zoom to 16, so the zoom 13 set just above is
            // replaced.
            setupLocationStyle();
            aMap.setOnMyLocationChangeListener(this);
        }

        mAddressEt.addTextChangedListener(this);

        // The centre pin waits for the map to load because it is placed by screen pixels from the
        // map projection.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LogCat.e("============屏幕移动中============");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e("-->","============移动完成============");
                // When the camera stops, its target becomes the new search centre. The empty
                // keyword sets searchType 0, so the bottom list is refreshed.
                LatLng target = aMap.getCameraPosition().target;
                lp = new LatLonPoint(target.latitude, target.longitude);
                doSearchQuery("");
            }
        });
    }

    @Override
    protected void onClickSet(int resId) {
        switch (resId){
            case R.id.ay_local_cancel_tv:
                mAddressEt.setText("");
                break;
        }
    }

    //设置定位样式
    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // 定位蓝点模式
        if(TextUtils.isEmpty(lat)){
            // LOCATE mode is used when no point was passed in and SHOW mode otherwise, matching
            // the camera choice made in init.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE) ;
        }else{
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW) ;
        }
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point)) ;
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5) ;
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);
        aMap.moveCamera( CameraUpdateFactory.zoomTo(16));
    }



    /**
     * Puts the pin at the pixel of the current camera target, centred by the 0.5/0.5 anchor, so it
     * marks the point that onCameraChangeFinish searches around.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        Marker mPurplePinMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        mPurplePinMarker.setPositionByPixels(screenPosition.x,screenPosition.y);
    }

    /**
     * Every location update repeats the search. With a preset LAT/LON the device fix is ignored
     * and the preset point is searched again.
     */
    @Override
    public void onMyLocationChange(Location location) {
        LogCat.e(location.getLatitude()+"========定位结果========"+location.getLongitude());

        if(TextUtils.isEmpty(lat)){
            lp = new LatLonPoint(location.getLatitude(),location.getLongitude());
        }else{
            lp = new LatLonPoint(Double.valueOf(lat),Double.valueOf(lon));
        }
        doSearchQuery("");
    }


    // 0位置搜索1关键字搜索
    private int searchType;
    // 设置分页
    private int currentPage = 0;
    // 设置当前查询
    private PoiSearch.Query query;
    // POI对象
    private PoiSearch poiSearch;

    //根据地图状态设置中心点(关键字搜索不用)
    protected void doSearchQuery(String area) {
        if (TextUtils.isEmpty(area)) {
            searchType = 0;
        } else {
            searchType = 1;
        }
        // Each query restarts at the first page with up to 30 items.
        currentPage = 0;
        query = new PoiSearch.Query(area,
                "", TokenUtil.getCityCode());// 第一个参数表示搜索字符串，第二个参数表示poi搜素类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // No search is issued until lp exists, which happens on the first location update or
        // camera stop.
        if(lp!=null){
            poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            //设置范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp,5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Results with any code other than success are dropped without a message.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult.getQuery() != null) {
                LogCat.e("============结果==========");
                if(searchType == 0){
                    initAddressList(poiResult.getPois());
                    LogCat.e("============底下的=========="+poiResult.getPois().size());
                }else{
                    initTopList(poiResult.getPois());
                    LogCat.e("============覆盖的=========="+poiResult.getPois().size());
                }
                // The city label comes from the first POI; an empty result leaves the previous
                // label in place.
                if (!poiResult.getPois().isEmpty()) {
                    String cityName = poiResult.getPois().get(0).getCityName();
                    mAddressTv.setText(cityName);
                }
            } else {
                ToastInfo("对不起，没有搜索到相关数据！");
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private NearbyAddressAdapter addressAdapter;
    //底部根据地图状态返回的list
    private void initAddressList(List<PoiItem> addresses){
        // The adapter is created once, and later results are passed in through notifyChanged.
        if(addressAdapter == null){
            addressAdapter = new NearbyAddressAdapter(addresses);
            mAddressLv.setAdapter(addressAdapter);
        }else{
            addressAdapter.notifyChanged(addresses);
        }

        // The listener is set again on each result. Selecting an item posts the address on
        // EventBus for whichever screen subscribes, then closes this one.
        addressAdapter.setOnItemClickListener(new NearbyAddressAdapter.OnItemChooseListener() {
            @Override
            public void onChooseClick(View view, int position, String address,double lat,double lon) {
                EventBus.getDefault().post(new LocalAddressEvent(lat,lon,address));
                animFinish();
            }
        });
    }

    private NearbyAddressAdapter topAdapter;
    //关键字POI搜索返回list
    private void initTopList(List<PoiItem> addresses){
        // The overlay is shown only when there are results; an empty list hides it and shows a
        // toast.
        if(addresses.size()>0) {
            mTopLl.setVisibility(View.VISIBLE);
        }else{
            mTopLl.setVisibility(View.GONE);
            ToastSystemInfo("对不起，没有搜索到相关数据！");
        }
        if(topAdapter == null){
            topAdapter = new NearbyAddressAdapter(addresses);
            mTopLv.setAdapter(topAdapter);
        }else{
            topAdapter.notifyChanged(addresses);
        }

        topAdapter.setOnItemClickListener(new NearbyAddressAdapter.OnItemChooseListener() {
            @Override
            public void onChooseClick(View view, int position, String address,double lat,double lon) {
                EventBus.getDefault().post(new LocalAddressEvent(lat,lon,address));
                animFinish();
            }
        });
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
    protected void onDestroy() {
        super.onDestroy();
        mMapMv.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text is trimmed, so whitespace-only input counts as empty: it hides both the clear
        // button and the overlay list, and no tips are requested.
        if(editable!= null && !editable.toString().trim().isEmpty()){
            nCancelTv.setVisibility(View.VISIBLE);
            doSearch(editable.toString().trim());
        }else{
            nCancelTv.setVisibility(View.GONE);
            mTopLl.setVisibility(View.GONE);
        }
    }

    //关键字搜索
    protected void doSearch(String name) {
        // Tips are restricted to the city code from TokenUtil, and setCityLimit keeps them inside
        // that city.
        InputtipsQuery inputQuery = new InputtipsQuery(name, TokenUtil.getCityCode());
        inputQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        LogCat.e("==="+list.toString());
        // Tips fill the same overlay list that initTopList uses, through a separate adapter.
        initTopTopList(list);
    }

    private TopAddressAdapter topTopAdapter;
    private void initTopTopList(List<Tip> list){
        if(list.size()>0) {
            mTopLl.setVisibility(View.VISIBLE);
        }else{
            mTopLl.setVisibility(View.GONE);
            ToastSystemInfo("对不起，没有搜索到相关数据！");
        }
        // This adapter is attached to mTopLv only when it is first created; later tip lists go
        // through notifyChanged.
        if(topTopAdapter == null){
            topTopAdapter = new TopAddressAdapter(list);
            mTopLv.setAdapter(topTopAdapter);
        }else{
            topTopAdapter.notifyChanged(list);
        }

        topTopAdapter.setOnItemClickListener(new TopAddressAdapter.OnItemChooseListener() {
            @Override
            public void onChooseClick(View view, int position, String address,double lat,double lon) {
                EventBus.getDefault().post(new LocalAddressEvent(lat,lon,address));
                animFinish();
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_local_map;
    }
}
