/*
 * Plots SubStationInfo entries as markers on a Baidu map in one of two modes, picked by the
 * intent's TAG extra. With TAG equal to "TansactionPoint", the single SubStationInfo in the intent
 * is plotted and the map centres on it; the locate button is hidden and no location client is
 * made. Any other TAG starts a LocationClient, zooms to 14 and asks the presenter for page 1 of
 * stations, and onTaskResult passes the rows to showSubStations. initMap relies on the intent and
 * locate button that onCreate sets, and onDestroy repeats the TAG test so it stops only a client
 * that was started.
 */
package com.meltavan.immigrationwh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.tools.util.CommonUtils;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;
import com.meltavan.immigrationwh.tools.bean.SubStationInfo;
import com.meltavan.immigrationwh.tools.bean.result.SubStationInfoResult;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyPointActivity extends BaseTitleActivity implements View.OnClickListener {
	
	MapView mapView = null;
	BaiduMap baiduMap;
	
	private Intent intent;
	private String infoText;
	private Marker lastMarker;
	InfoWindow infoWindow;
	private LocationClient locationClient;
	/**
	 * Built with this activity when the object is created, but registered with the location client
	 * only in the non-TansactionPoint mode.
	 */
	public NearbyLocationListener locationListener = new NearbyLocationListener(this);
	/**
	 * Starts true and is set back to true by the locate button; no code in this class clears it.
	 */
	boolean needRelocate = true;
	private ImageButton locateButton;
	
	private ArrayList<SubStationInfo> subStations = null;
	/**
	 * Parallel lists rebuilt by each showSubStations call: entry i of infoTexts is the text for
	 * marker i, and stations without usable coordinates appear in neither.
	 */
	List<Marker> markers;
	List<String> infoTexts;
	
	/**
	 * One bitmap shared by every marker, created in initMap and recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon = null;
	MapStatusUpdate mapStatusUpdate;
	
	private void initViews() {
		// 初始化title
		initTitleBar(getResources().getString(R.string.nearby_point), false, false, null);
		setSwipeEnabled(false);
		mapView = (MapView) findViewById(R.id.bmapView);
		locateButton = (ImageButton) findViewById(R.id.btn_locate);
		locateButton.setOnClickListener(this);
	}
	
	private void initMap() {
		baiduMap = mapView.getMap();
		
		// 自定义图标
		markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_not_record);
		
		// The TAG extra must be present: if it is missing, getStringExtra returns null and equals
		// throws here, and the same test recurs in showSubStations, onDestroy and resetOverlay.
		if (intent.getStringExtra("TAG").equals("TansactionPoint")) {
			// Single-station mode: no location client is created, so locationClient stays null for
			// the life of the screen.
			SubStationInfo subStationInfo = (SubStationInfo) intent.getSerializableExtra("subStationInfo");
			locateButton.setVisibility(View.GONE);
			baiduMap.setMyLocationEnabled(false); // 不显示位置点
			subStations = new ArrayList<SubStationInfo>();
			subStations.add(subStationInfo);
			showSubStations(subStations);
		} else {
			baiduMap.setMyLocationEnabled(true);
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// Asks for GPS fixes in bd09ll coordinates every 1000 ms, which the listener receives
			// until onDestroy stops the client.
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			locationClient.start(); // 启动定位
			
			mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14);
			baiduMap.setMapStatus(mapStatusUpdate); // 设置缩放级别
			requestSubStations();
		}
	}
	
	/**
	 * Shows the loading view and asks for page 1 with up to 20 entries under message type 111, so
	 * only the first 20 are requested; the rows come back through onTaskResult.
	 */
	private void requestSubStations() {
		showLoading(R.string.loading_sub_station, false, true);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", "1");
		params.put("pageSize", "20");
		presenter.sendMessage(new LocalMessage(this, 111, params));
	}
	
	@Override
	protected void initData() {
		super.initData();
		initMap();
	}
	
	/*
	 * 功能：在地图上显示分局地址
	 */
	public void showSubStations(ArrayList<SubStationInfo> subStations) {
		markers = new ArrayList<Marker>();
		infoTexts = new ArrayList<String>();
		
		// Entries whose coordinate strings are null or the text "null" in any case are skipped,
		// while other non-numeric text makes parseDouble throw. For getDzjd "114.3" and getDzwd
		// "30.5" the marker goes at LatLng(30.5, 114.3), so getDzjd is used as longitude and
		// getDzwd as latitude.
		for (int i = 0; i < subStations.size(); i++) {
			if ((subStations.get(i).getDzjd() != null) && (subStations.get(i).getDzwd() != null)) {
				if (!subStations.get(i).getDzjd().equalsIgnoreCase("null") && (!subStations.get(i).getDzwd().equalsIgnoreCase("null"))) {
					double lng = Double.parseDouble(subStations.get(i).getDzjd());
					double lat = Double.parseDouble(subStations.get(i).getDzwd());
					LatLng point = new LatLng(lat, lng);
					
					// add marker overlay
					MarkerOptions markerOptions = new MarkerOptions().position(point)
							.icon(markerIcon)
							.zIndex(10)
							.draggable(true);
					// 掉下动画
					markerOptions.animateType(MarkerAnimateType.drop);
					// After the loop, lastMarker and infoText hold only the last plotted station,
					// while the lists keep every station.
					lastMarker = (Marker) baiduMap.addOverlay(markerOptions);
					markers.add(lastMarker);
					infoText = subStations.get(i).getFjname().toString()+ "\n"+
							subStations.get(i).getFjphone() + "\n"+
							subStations.get(i).getFjdz() ;
					infoTexts.add(infoText);
				}
			}
		}
		
		// Only single-station mode recentres the map; there subStations is the one-entry list
		// built in initMap or resetOverlay, so index 0 is that station.
		if (intent.getStringExtra("TAG").equals("TansactionPoint")) { // 单个分局时移动地图中心
			if ((subStations.get(0).getDzjd() != null) && (subStations.get(0).getDzwd() != null)
					&& !subStations.get(0).getDzjd().equalsIgnoreCase("null") && !subStations.get(0).getDzwd().equalsIgnoreCase("null")) {
				double lng = Double.parseDouble(subStations.get(0).getDzjd());
				double lat = Double.parseDouble(subStations.get(0).getDzwd());
				// The station is shown through the my-location layer: its coordinates become the
				// location dot, with accuracy 100 and direction 90, and the map animates to it at
				// zoom 14.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(100)
						.direction(90)
						.latitude(lat)
						.longitude(lng).build();
				baiduMap.getMaxZoomLevel();
				baiduMap.setMyLocationData(locData);
				baiduMap.setMyLocationEnabled(true);
				mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14);
				baiduMap.animateMapStatus(mapStatusUpdate); // animate移动效果
			} else {
				showMessageDialog(getString(R.string.error) + "地址有误");
			}
		}
		// 点击标记触发
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}
	
	@Override
	protected void onTaskResult(int msgType, Object result) {
		super.onTaskResult(msgType, result);
		
		// Only type 111 is handled. A failed reply toasts the server message and closes the
		// screen.
		if (msgType == 111) {
			hideLoading();
			SubStationInfoResult subStationInfoResult = (SubStationInfoResult) result;
			if (subStationInfoResult.isSuccess()) {
				subStations = subStationInfoResult.getRows();
				showSubStations(subStations);
			} else {
				CommonUtils.showToast(getApplicationContext(), R.mipmap.ic_action_info, subStationInfoResult.getMsg());
				finishWithAnimation();
			}
		}
	}
	
	/*
	 * 功能：清除地图覆盖物
	 */
	public void clearOverlay(View view) {
		// Removes every overlay from the map and empties markers; infoTexts stays as it is until
		// the next showSubStations call replaces it.
		baiduMap.clear();
		markers.clear();
	}
	
	@Override
	public void onClick(View v) {
		// The locate button only shows a toast and sets needRelocate; nothing in this method moves
		// the map.
		switch (v.getId()) {
		case R.id.btn_locate:
			CommonUtils.showToast(this, R.mipmap.ic_action_info, getResources().getString(R.string.re_locating));
			needRelocate = true;
			break;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised with the application context before setContentView inflates
		// the layout that holds the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_nearby_point);
		intent = getIntent();
		initViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// locationClient exists only outside single-station mode, so the same TAG test guards the
		// stop call.
		if (!intent.getStringExtra("TAG").equals("TansactionPoint")) {
			locationClient.stop();
			baiduMap.setMyLocationEnabled(false);
		}
		
		// The map view is destroyed and its reference dropped, then the shared marker icon is
		// released.
		mapView.onDestroy();
		mapView = null;
		
		if (markerIcon != null) {
			markerIcon.recycle();
		}
	}
	
	/*
	 * 功能：重置覆盖物，并显示所有分局地址
	 */
	public void resetOverlay(View view) {
		// Clears the map, then either rebuilds it from the intent's station or requests the list
		// again; in the second case markers reappear only once onTaskResult runs.
		clearOverlay(null);
		if (intent.getStringExtra("TAG").equals("TansactionPoint")) {
			subStations = new ArrayList<SubStationInfo>();
			subStations.add((SubStationInfo) intent.getSerializableExtra("subStationInfo"));
			showSubStations(subStations);
		} else {
			requestSubStations();
		}
	}
}
