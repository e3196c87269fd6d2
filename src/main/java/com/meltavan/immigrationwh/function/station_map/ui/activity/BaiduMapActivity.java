/*
 * Shows service stations as markers on a map, follows the device location, and lets the user see a
 * station's details, book it, call it or plan a transit route to it. onCreate initializes the map
 * SDK before inflating the layout, then runs initParam, initView and initData in that order,
 * because initData reads the intent and views that the earlier steps store. Stations first come
 * from the intent. A search sends a GET_STATION_LIST message, and onBaseMessageSolved answers it
 * by clearing the overlay and redrawing through clearOverlay and initOverlay. Tapping a marker
 * sets currentStationInfo, which the detail panel, booking, calling and navigation all read. The
 * flags isFirstLoc, infoWindowIsShow and bubbleIsShow are shared by the click handlers and the
 * location listener.
 */
package com.meltavan.immigrationwh.function.station_map.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointListResult;
import com.meltavan.immigrationwh.network.scene.StationPointScene;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.fad.androidlib.entity.LocalMessage;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduMapActivity extends BaseWhcrjActivity implements View.OnClickListener {
    private MapView mMapView = null;
    /**
     * 定位监听器
     */
    public MyLocationListenner myListener;
    /**
     * Kept parallel to markerStations, so the same index in both lists is one marker and its
     * station; initOverlay appends to both and clearOverlay empties both.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<StationPointInfo> markerStations = new ArrayList<>(); //markers中各标记对应的网点
    /**
     * While true, the next location fix recenters the map on the device; the locate button sets it
     * again.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private Intent it;                    //启动该activity的intent
    private ArrayList<StationPointInfo> data = null;  //代办点列表
    /**
     * The station whose details the panel shows; booking and navigation use it, and a marker tap
     * or list mode replaces it.
     */
    private StationPointInfo currentStationInfo;
    private BaiduMap mBaiduMap;             //地图
    private Marker mMarker;
    private MapStatusUpdate msu;    //使地图定位到某地点
    private ImageButton btn_locate; //地图上的定位按钮
    private String flag;        //标记TAG
    private InfoWindow mInfoWindow; //地图内信息窗
    private EditTextWithDel editTextSearch;
    private TextView backIcon;

    private LinearLayout llStationData;

    private TextView tvStationName;
    private TextView tvDistance;
    private TextView tvWorkTimes;
    private TextView tvAddress;
    private TextView tvTel;
    private TextView tvOrder;
    private TextView tvTakePhone;
    private TextView tvNavigation;
    private boolean infoWindowIsShow = false;  //站点信息栏是否出现
    private boolean bubbleIsShow = false;    // 气泡窗是否出现
    /**
     * Both icons are created in initData and recycled in onDestroy.
     */
    BitmapDescriptor bookableIcon = null;
    BitmapDescriptor otherIcon = null;
    /**
     * Where the open bubble was anchored; the marker-tap handler compares it to decide whether to
     * close or move the bubble.
     */
    private LatLng bubblePosition;
    /**
     * Created in initData; the locate button, navigation and onDestroy all use it afterwards.
     */
    private LocationClient mLocClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before the layout that holds the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidu_map);
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        it = getIntent();
        // The intent must carry a TAG extra, because flag is dereferenced here and again in
        // initOverlay.
        flag = it.getStringExtra("TAG");
        data = (ArrayList<StationPointInfo>) it.getSerializableExtra("intent_station_point_list");
        myListener = new MyLocationListenner();
        // In station-list mode the map centers on the first station, not on the first fix, and the
        // detail panel starts open.
        if (flag.equals("map_by_station_list")) {
            isFirstLoc = false;
            infoWindowIsShow = true;
        } else {
            isFirstLoc = true;
            infoWindowIsShow = false;
        }
        bubbleIsShow = false;
    }

    @Override
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        btn_locate = (ImageButton) findViewById(R.id.btn_locate);
        btn_locate.setOnClickListener(this);
        editTextSearch = (EditTextWithDel) findViewById(R.id.editTextSearch);
        backIcon = (TextView) findViewById(R.id.backIcon);
        backIcon.setTypeface(TtfUtils.getTypeFaceInstance(this));
        backIcon.setOnClickListener(this);
        TextView serchIcon = (TextView) findViewById(R.id.serchIcon);
        serchIcon.setTypeface(TtfUtils.getTypeFaceInstance(this));

        tvStationName = (TextView) findViewById(R.id.tvStationName);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        tvWorkTimes = (TextView) findViewById(R.id.tvWorkTimes);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvTel = (TextView) findViewById(R.id.tvTel);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        tvTakePhone = (TextView) findViewById(R.id.tvTakePhone);
        tvNavigation = (TextView) findViewById(R.id.tvNavigation);
        TextView closeIcon = (TextView) findViewById(R.id.closeIcon);
        closeIcon.setTypeface(TtfUtils.getTypeFaceInstance(this));
        findViewById(R.id.closeIcon).setOnClickListener(this);
        llStationData = (LinearLayout) findViewById(R.id.llStationData);
        findViewById(R.id.tvOrder).setOnClickListener(this);
        findViewById(R.id.tvTakePhone).setOnClickListener(this);
        findViewById(R.id.tvNavigation).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mBaiduMap = mMapView.getMap();
        bookableIcon = BitmapDescriptorFactory.fromResource(R.mipmap.wd);
        otherIcon = BitmapDescriptorFactory.fromResource(R.mipmap.zzj);
        btn_locate.setVisibility(View.VISIBLE);
        // The single station passed in is appended to the list so it gets a marker too. The check
        // only requires its coordinates to be non-null.
        currentStationInfo = (StationPointInfo) it.getSerializableExtra("subStationInfo");
        if (data == null) {
            data = new ArrayList<StationPointInfo>();
        }
        if (currentStationInfo != null
                && currentStationInfo.getDzwd() != null
                && currentStationInfo.getDzjd() != null) {
            data.add(currentStationInfo);
        } else {
            ToastUtils.showToast(BaiduMapActivity.this, getString(R.string.address_error));
        }
        initOverlay(data);
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix about every 1000 ms, so onReceiveLocation runs repeatedly while the
        // client is started.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        editTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) BaiduMapActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the search starts.
                    imm.hideSoftInputFromWindow(BaiduMapActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchStation(editTextSearch.getText().toString().trim());
                }
                // Returning false lets the key event continue to the field's normal handling.
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {
                // A tap on bare map closes the bubble and the detail panel, and each one only if
                // it is open.
                if (bubbleIsShow) {
                    mBaiduMap.hideInfoWindow();
                    bubbleIsShow = false;
                }
                if (infoWindowIsShow) {
                    llStationData.setVisibility(View.GONE);
                    infoWindowIsShow = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIcon:
                backBtnClick();
                break;
            case R.id.btn_locate:
                ToastUtils.showToast(BaiduMapActivity.this, getString(R.string.re_locating));
                // Re-arming isFirstLoc makes the requested fix recenter the map.
                isFirstLoc = true;
                mLocClient.requestLocation();
                break;
            case R.id.tvNavigation:
                // The route starts at the location client's last fix and ends at the selected
                // station. Dzwd is the latitude and Dzjd the longitude. Before the first fix it
                // waits for one.
                if (mLocClient.getLastKnownLocation() == null) {
                    ToastUtils.showToast(BaiduMapActivity.this, getString(R.string.location_ing));
                    break;
                }
                startRoutePlanTransit(mLocClient.getLastKnownLocation().getLatitude(), mLocClient.getLastKnownLocation().getLongitude(), Double.parseDouble(currentStationInfo.getDzwd()), Double.parseDouble(currentStationInfo.getDzjd()));
                break;
            case R.id.closeIcon:
                llStationData.setVisibility(View.GONE);
                infoWindowIsShow = false;
                break;
            case R.id.tvOrder:
                // The book button is visible only for stations with Fjlx "1" (see
                // showStationData), so this opens booking for that station.
                Intent intent = new Intent(this, ComprehensiveOrderActivity.class);
                intent.putExtra("intent_station_point_info", currentStationInfo);
                startActivity(intent);
                break;
            case R.id.tvTakePhone:
                // The result comes back through the permission proxy to the three annotated
                // methods below.
                MPermissions.requestPermissions(this, Constants.MY_CALL_PHONE, Manifest.permission.CALL_PHONE);
                break;
            default:
                break;
        }
    }

    @ShowRequestPermissionRationale(Constants.MY_CALL_PHONE)
    public void whyNeedCallPhone() {
        Toast.makeText(this, "为了更好的为您提供服务,请给本应用授权。", Toast.LENGTH_SHORT).show();
        MPermissions.requestPermissions(BaiduMapActivity.this, Constants.MY_CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(Constants.MY_CALL_PHONE)
    public void requestCallPhoneSuccess() {
        // The number is read from tvTel, which showStationData fills from the station's Fjphone.
        Intent phoneIntent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + tvTel.getText().toString().trim()));
        // Checks the permission once more before starting the call intent and returns silently if
        // it is not granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    @PermissionDenied(Constants.MY_CALL_PHONE)
    public void requestCallPhoneFailed() {
        Toast.makeText(this, "获取权限失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop and the location layer is disabled before the map view is
        // destroyed; the marker icons are recycled last.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            super.onDestroy();
        }
        if (bookableIcon != null)
            bookableIcon.recycle();
        if (otherIcon != null)
            otherIcon.recycle();
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the MapView, which needs these calls.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 打标
     */
    public void initOverlay(final ArrayList<StationPointInfo> result) {
        // Only stations whose coordinates are not null, empty or "null" get a marker. Fjlx "1"
        // gets bookableIcon and any other value, null included, gets otherIcon.
        for (int i = 0; i < result.size(); i++) {
            // A station whose coordinates fail any of these checks is skipped, and so has no entry
            // in markers or markerStations.
            if ((result.get(i).getDzjd() != null && result.get(i).getDzwd() != null)
                    && !result.get(i).getDzjd().equalsIgnoreCase("null")
                    && !result.get(i).getDzjd().equals("")
                    && !result.get(i).getDzwd().equalsIgnoreCase("null")
                    && !result.get(i).getDzwd().equals("")) {
                double jd = Double.parseDouble(result.get(i).getDzjd());
                double wd = Double.parseDouble(result.get(i).getDzwd());
                // LatLng takes latitude first, so Dzwd "30.5" and Dzjd "120.1" become LatLng(30.5,
                // 120.1).
                LatLng ll = new LatLng(wd, jd);
                MarkerOptions options;
                if ("1".equals(result.get(i).getFjlx())) {
                    // Both icon branches share zIndex 10 and make the markers draggable.
                    options = new MarkerOptions().position(ll).icon(bookableIcon)
                            .zIndex(10).draggable(true);
                } else {
                    options = new MarkerOptions().position(ll).icon(otherIcon)
                            .zIndex(10).draggable(true);
                }
                mMarker = (Marker) mBaiduMap.addOverlay(options);
                markers.add(mMarker);
                markerStations.add(result.get(i));
            }
        }
        // In list mode the first entry of result decides the view, whether or not it received a
        // marker.
        if (flag.equals("map_by_station_list")) {
            if (result.get(0).getDzjd() != null
                    && result.get(0).getDzwd() != null
                    && !result.get(0).getDzjd().equalsIgnoreCase("null")
                    && !result.get(0).getDzjd().equals("")
                    && !result.get(0).getDzwd().equalsIgnoreCase("null")
                    && !result.get(0).getDzwd().equals("")) {
                double jd1 = Double.parseDouble(result.get(0)
                        .getDzjd());
                double wd1 = Double.parseDouble(result.get(0)
                        .getDzwd());
                // The location dot is placed on the station with fixed accuracy 100 and direction
                // 90. isFirstLoc is false in this mode, so later fixes do not recenter the map,
                // but each fix still moves this dot.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(100).direction(90).latitude(wd1)
                        .longitude(jd1).build();
                mBaiduMap.getMaxZoomLevel();
                mBaiduMap.getMinZoomLevel();
                mBaiduMap.setMyLocationData(locData);
                mBaiduMap.setMyLocationEnabled(true);
                LatLng ll = new LatLng(wd1, jd1);
                // Zoom level 20 is applied around the first station.
                msu = MapStatusUpdateFactory.newLatLngZoom(ll, 20f);
                mBaiduMap.animateMapStatus(msu);
                mBaiduMap.setMapStatus(msu);
                // The first station becomes current, and its details open without a tap.
                currentStationInfo = result.get(0);
                showStationData(currentStationInfo);
            } else {
                ToastUtils.showToast(BaiduMapActivity.this, getString(R.string.error) + " 地址有误");
            }
        }

        // The listener is replaced on each call. A tapped marker's index in markers is used as
        // the index into markerStations, which holds each marker's station.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // A new bubble view is inflated on each tap.
                View view = LinearLayout.inflate(
                        BaiduMapActivity.this,
                        R.layout.map_navigation_call_button, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                // Finds the tapped marker by reference; its index gives the station from
                // markerStations.
                for (int j = 0; j < markers.size(); j++) {
                    if (marker == markers.get(j)) {
                        currentStationInfo = markerStations.get(j);
                        String name;
                        if (currentStationInfo.getFjname() != null) {
                            name = currentStationInfo.getFjname().trim();
                        } else {
                            name = "";
                        }
                        // "", "NULL" and "null" count as no name, so the bubble keeps the layout's
                        // default text.
                        if (name.equals("") || name.equals("NULL")
                                || name.equals("null")) {
                            name = null;
                        }
                        // 设置气泡窗文字
                        if (name != null) {
                            tv.setText(name);
                        }
                        showStationData(currentStationInfo);
                        // There are three cases. With no bubble open, one opens. Tapping at the
                        // recorded position closes it. Tapping elsewhere moves it. bubblePosition
                        // records where the open bubble sits.
                        if (bubbleIsShow == false) {
                            // The third argument is the vertical offset of the bubble from the
                            // marker position.
                            mInfoWindow = new InfoWindow(view,
                                    marker.getPosition(), -60);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            bubbleIsShow = true;
                            bubblePosition = marker.getPosition();
                        } else if (bubbleIsShow == true
                                && marker.getPosition() == bubblePosition) {
                            mBaiduMap.hideInfoWindow();
                            bubbleIsShow = false;
                        } else if (bubbleIsShow == true
                                && marker.getPosition() != bubblePosition) {
                            mBaiduMap.hideInfoWindow();
                            mInfoWindow = new InfoWindow(view, marker.getPosition(), -60);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            bubbleIsShow = true;
                            bubblePosition = marker.getPosition();
                        }
                    }
                }
                // Returning true consumes the tap so the map does not handle it too.
                return true;
            }
        });
    }

    /**
     * Opens the detail panel and records that it is open, so a map tap or the close icon can hide
     * it. For example, Fjlx "1" shows the book button; "2" or null hides it.
     */
    private void showStationData(StationPointInfo stationPointInfo) {
        llStationData.setVisibility(View.VISIBLE);
        infoWindowIsShow = true;
        if (stationPointInfo.getFjlx() != null && stationPointInfo.getFjlx().equals("1")) {
            tvOrder.setVisibility(View.VISIBLE);
        } else {
            tvOrder.setVisibility(View.GONE);
        }
        tvStationName.setText(stationPointInfo.getFjname());
        tvWorkTimes.setText(stationPointInfo.getBgxx());
        tvAddress.setText(stationPointInfo.getFjdz());
        tvTel.setText(stationPointInfo.getFjphone());
    }


    /**
     * 清除所有Overlay
     */
    public void clearOverlay(View view) {
        // Empties the map, markers and their stations, so marker indices restart at zero for the
        // next initOverlay.
        mBaiduMap.clear();
        markers.clear();
        markerStations.clear();
    }

    /**
     * 重新添加Overlay
     */
    public void resetOverlay(View view) {
        // The map is cleared in every case, but markers are redrawn only when TAG is
        // "TansactionPoint", from the subStationInfo extra.
        clearOverlay(null);
        if (it.getStringExtra("TAG").equals("TansactionPoint")) {
            data = (ArrayList<StationPointInfo>) it
                    .getSerializableExtra("subStationInfo");
            initOverlay(data);
        }
    }

    /**
     * 步行导航
     *
     * @param mLat1 起点纬度
     * @param mLon1 起点经度
     * @param mLat2 终点纬度
     * @param mLon2 终点经度
     */
    public void startRoutePlanWalking(double mLat1, double mLon1,
                                      double mLat2, double mLon2) {
        LatLng ptStart = new LatLng(mLat1, mLon1);
        LatLng ptEnd = new LatLng(mLat2, mLon2);
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
        // Opens the route in the external map app. If that call throws, the user is offered the
        // install dialog. The driving and transit methods below follow the same pattern.
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * 驾车导航
     *
     * @param mLat1 起点纬度
     * @param mLon1 起点经度
     * @param mLat2 终点纬度
     * @param mLon2 终点经度
     */
    public void startRoutePlanDriving(double mLat1, double mLon1,
                                      double mLat2, double mLon2) {
        LatLng ptStart = new LatLng(mLat1, mLon1);
        LatLng ptEnd = new LatLng(mLat2, mLon2);
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * 公交导航
     *
     * @param mLat1 起点纬度
     * @param mLon1 起点经度
     * @param mLat2 终点纬度
     * @param mLon2 终点经度
     */
    public void startRoutePlanTransit(double mLat1, double mLon1,
                                      double mLat2, double mLon2) {
        LatLng ptStart = new LatLng(mLat1, mLon1);
        LatLng ptEnd = new LatLng(mLat2, mLon2);
        // Transit routing uses the recommended bus strategy.
        RouteParaOption para = new RouteParaOption()
                .startPoint(ptStart)
                .endPoint(ptEnd)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * 提示未安装百度地图app或app版本过低
     */
    public void showDialog() {
        // Offers to install or update the map app; confirming calls
        // OpenClientUtil.getLatestBaiduMapApp, and cancelling only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(BaiduMapActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    private void searchStation(String fjdz) {
        // Only the panel is hidden; infoWindowIsShow stays as it was, so a later map tap still
        // runs its hide branch.
        if (infoWindowIsShow) {
            llStationData.setVisibility(View.GONE);
        }

        // The progress indicator stays up until onBaseMessageSolved receives GET_STATION_LIST.
        showProgress(R.string.common_request, false, true);
        Map<String, String> map = new HashMap<>();
        // Request parameters: flag "1" and fjdz holding the trimmed search text, which may be
        // empty.
        map.put("flag", "1");
        map.put("fjdz", fjdz);
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_STATION_LIST, StationPointScene.class, map, null));
    }

    @Override
    protected void onBaseMessageSolved(int what, Object ret) {
        super.onBaseMessageSolved(what, ret);
        switch (what) {
            case MessageType.GET_STATION_LIST:
                // Progress is hidden before the result code is checked, so it closes whatever the
                // code is.
                hideProgress();
                StationPointListResult result = (StationPointListResult) ret;
                // Only code "0" is acted on. An empty list shows a toast and keeps the current
                // markers and data.
                if (result.getCode().equals("0")) {
                    if (result.getData().getList().size() == 0) {
                        ToastUtils.showToast(BaiduMapActivity.this, getString(R.string.has_none_station));
                    } else {
                        // data is emptied and refilled in place, and the overlay is cleared first
                        // so that marker indices start again at zero.
                        data.clear();
                        clearOverlay(null);
                        data.addAll(result.getData().getList());
                        initOverlay(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听定位信息
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * The position last used for recentering, returned by getMyLatLng; it is null until a
         * recentering fix arrives.
         */
        LatLng ll;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroy, so fixes that arrive later are dropped.
            if (location == null || mMapView == null)
                return;

            // The dot's accuracy circle uses the fix radius, and the direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Only the first fix, or the first one after the locate button, pans the map.
            // newLatLng keeps the current zoom.
            if (isFirstLoc) {
                isFirstLoc = false;
                ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                msu = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(msu);
                mLocClient.start();
            }
            // Every fix, recentering or not, moves the location dot.
            mBaiduMap.setMyLocationData(locData);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

        /**
         * 得到我的位置
         */
        public LatLng getMyLatLng() {
            return ll;
        }
    }
}
