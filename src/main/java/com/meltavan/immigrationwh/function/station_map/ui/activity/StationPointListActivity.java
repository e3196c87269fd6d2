/*
 * Shows a list of permit stations inside a drop-down menu with an area tab and a sort tab, and
 * lets the user open stations on a map. onCreate builds the views, then initData wires up the
 * list, the two drop-down panels and a location listener. The first request waits until the core
 * service is bound. Filter choices are kept in currentArea, currentLat and currentLng, and each
 * refresh or load-more builds its request from them after a one-second delay. Replies arrive in
 * onBaseMessageSolved, which replaces or appends rows depending on isRefresh and advances pageNum.
 * Location runs from onStart to onStop, and a non-null fix adds that city's districts to the area
 * panel.
 */
package com.meltavan.immigrationwh.function.station_map.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.application.WhcrjPPPApplication;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.commonwidget.dorp_menu.GirdDropDownAdapter;
import com.meltavan.immigrationwh.commonwidget.dorp_menu.ListDropDownAdapter;
import com.meltavan.immigrationwh.function.person_order.bean.DistrictModel;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointListResult;
import com.meltavan.immigrationwh.function.station_map.ui.adapter.StationPointAdapter;
import com.meltavan.immigrationwh.network.scene.StationPointScene;
import com.meltavan.immigrationwh.tools.baidumap.LocationService;
import com.meltavan.immigrationwh.tools.baidumap.MyBDLocationListener;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.helpui.DividerItemDecoration;
import com.meltavan.immigrationwh.tools.utils.ProvinceCityUtils;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.baidu.location.BDLocation;
import com.fad.androidlib.entity.LocalMessage;
import com.yyydjk.library.DropDownMenu;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办证网点列表界面
 */
public class StationPointListActivity extends BaseWhcrjActivity implements View.OnClickListener, OnRefreshListener, OnLoadListener {
    /**
     * Page to request next; reset to 1 on every refresh or filter change, and incremented after
     * each successful reply.
     */
    private int pageNum = 1;
    private int pageSize = 999;
    /**
     * Set by onRefreshListener and cleared by onLoadListener; it decides whether a reply replaces
     * the rows or is appended to them.
     */
    private boolean isRefresh = false;
    /**
     * Total row count from the last successful reply; -1 until the first one arrives.
     */
    private int total = -1;
    private StationPointAdapter adapter;
    /**
     * Holds only the list from the most recent successful reply, not every row shown, and it is
     * what the map button and the fixed-station shortcut search.
     */
    private ArrayList<StationPointInfo> infos;
    private EasyDefRecyclerView stationPointList;
    private DropDownMenu mDropDownMenu;
    /**
     * Drop-down panels, in the same order as the tab headers: area first, then sort.
     */
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter areaAdapter;
    private ListDropDownAdapter conditionsAdapter;
    private ArrayList<String> headers = new ArrayList<>();
    private String[] conditions = {"默认排序", "离我最近"};
    /**
     * Zip code of the chosen district, or empty when the whole city is chosen; sent as pid.
     */
    private String currentArea = "";
    /**
     * Coordinates for nearest-first sorting; null when the default order is chosen.
     */
    private String currentLat, currentLng;
    private Handler handler = new Handler();
    private LocationService locationService;
    private MyBDLocationListener myBDLocationListener;
    private BDLocation mLocation;
    /**
     * Area panel entries, index-aligned with the area names shown, so a clicked position maps back
     * to its zip code.
     */
    private ArrayList<DistrictModel> districtModels;
    private Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_point_list);
        // initView must run first, because initData uses the list view and the drop-down menu that
        // it looks up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        it = getIntent();
        setTitleBarStyle(TitleBarView.TITLE_STYLE_RIGHT_ICON, this.getString(R.string.permit_station), this.getString(R.string.ttf_icon_location_line), null, null);
        // The list is inflated from its own layout without a parent and is later handed to the
        // drop-down menu as its content view.
        stationPointList = (EasyDefRecyclerView) LayoutInflater.from(this).inflate(R.layout.station_point_list_view, null).findViewById(R.id.stationPointList);
        findViewById(R.id.llCitizenHomeInto).setOnClickListener(this);
        ((TextView) findViewById(R.id.citizenHomeIcon)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
    }

    @Override
    protected void initData() {
        super.initData();
        infos = new ArrayList<>();
        stationPointList.setLayoutManager(new LinearLayoutManager(this));
        stationPointList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        stationPointList.setAdapter(adapter = new StationPointAdapter(this));
        adapter.addAll(infos);
        stationPointList.setOnRefreshListener(this);
        stationPointList.setOnLoadListener(this);
        headers.add("武汉市");
        headers.add(conditions[0]);
        ProvinceCityUtils.getInstance(this).initProvinceDatas();

        // Districts of the city code 420100, with the city itself inserted at index 0 so that
        // position 0 means no district filter.
        districtModels = ProvinceCityUtils.getInstance(this).getDistrictModels("420100");
        districtModels.add(0, new DistrictModel("武汉市", "420100"));
        final ArrayList<String> areaNames = new ArrayList<>();
        for (int i = 0; i < districtModels.size(); i++) {
            areaNames.add(districtModels.get(i).getName());
        }
        ListView areaView = new ListView(this);
        areaAdapter = new GirdDropDownAdapter(this, areaNames);
        areaView.setDividerHeight(0);
        areaView.setAdapter(areaAdapter);
        ListView conditionsView = new ListView(this);
        conditionsView.setDividerHeight(0);
        conditionsAdapter = new ListDropDownAdapter(this, Arrays.asList(conditions));
        conditionsView.setAdapter(conditionsAdapter);
        popupViews.add(areaView);
        popupViews.add(conditionsView);
        // Tabs, panels and list are joined here; headers and popupViews must stay in the same
        // order.
        mDropDownMenu.setDropDownMenu(headers, popupViews, stationPointList);

        myBDLocationListener = new MyBDLocationListener(new MyBDLocationListener.LocationBackListener() {
            @Override
            public void getLocation(BDLocation location) {
                if (location != null) {
                    mLocation = location;
                    Log.e("定位==", location.getLatitude() + location.getLongitude() + "");
                    if (location != null) {
                        // Two more header texts are appended for the located city, after the two
                        // added in initData.
                        headers.add(location.getCity());
                        headers.add(conditions[0]);
                        // The districts of the city code reported by the fix, with the city itself
                        // first, are appended to districtModels as to areaNames, so positions match.
                        ArrayList<DistrictModel> cityDistricts = ProvinceCityUtils.getInstance(StationPointListActivity.this).getDistrictModels(location.getCityCode());
                        cityDistricts.add(0, new DistrictModel(location.getCity(), location.getCityCode()));
                        districtModels.addAll(cityDistricts);
                        if (areaNames != null && adapter != null) {
                            for (int i = 0; i < cityDistricts.size(); i++) {
                                areaNames.add(cityDistricts.get(i).getName());
                            }
                            areaAdapter.notifyDataSetChanged();
                        }
                        // One fix is enough: the service is stopped here, and onStart starts it
                        // again the next time the screen becomes visible.
                        locationService.stop();
                    }

                }
            }
        });
        setListener(areaView,conditionsView);
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        Intent it = new Intent(this, BaiduMapActivity.class);
        it.putExtra("TAG", "map_by_station_icon");
        // Passes the rows of the most recent reply to the map screen.
        if (infos != null) {
            it.putExtra("intent_station_point_list", infos);
        }
        startActivity(it);
    }

    private void setListener(ListView areaView, ListView conditionsView) {
        if (areaView !=null){
            areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    areaAdapter.setCheckItem(position);
                    // Position 0 shows the first header text; other positions show the district
                    // name at the same index in districtModels.
                    mDropDownMenu.setTabText(position == 0 ? headers.get(0) : districtModels.get(position).getName());
                    mDropDownMenu.closeMenu();
                    pageNum = 1;
                    if (position == 0) {
                        // Empty rather than null, so net_getSubStationInfo still sends pid, with
                        // an empty value, unlike the first load.
                        currentArea = "";
                    } else {
                        currentArea = districtModels.get(position).getZipcode();
                    }
                    stationPointList.autoRefresh();
                }
            });
        }

        if (conditionsView !=null){
            conditionsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    conditionsAdapter.setCheckItem(position);
                    mDropDownMenu.setTabText(position == 0 ? conditions[0] : conditions[position]);
                    mDropDownMenu.closeMenu();
                    if (position == 0) {
                        currentLng = null;
                        currentLat = null;
                    } else if (position == 1) {
                        // Without a fix yet, a toast is shown and the previous coordinates stay as
                        // they were, so the reload below keeps whatever sort was in effect.
                        if (mLocation != null) {
                            currentLat = mLocation.getLatitude() + "";
                            currentLng = mLocation.getLongitude() + "";
                        } else {
                            ToastUtils.showToast(StationPointListActivity.this, getString(R.string.location_ing));
                        }
                    }
                    // Whichever branch ran, the list is reloaded from the first page.
                    pageNum = 1;
                    stationPointList.autoRefresh();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册定位监听
        locationService = ((WhcrjPPPApplication) getApplication()).locationService;
        locationService.registerListener(myBDLocationListener);
        // The from extra picks the location option: 0 or absent uses the default option, 1 uses
        // getOption, and any other value keeps the option already set.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();

    }

    @Override
    protected void onStop() {
        // Undoes onStart: the listener is removed and the service stopped, so fixes are taken only
        // while the screen is visible.
        locationService.unregisterListener(myBDLocationListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        // The first request needs coreService, so it waits for the bind. With no area or
        // coordinates it asks for the unfiltered list, and because isRefresh is still false the
        // rows are appended to the empty adapter.
        net_getSubStationInfo(null, null, null);
    }

    /**
     * Builds the request parameters and hands them to the core service as a GET_STATION_LIST
     * message; the reply comes back through onBaseMessageSolved.
     */
    private void net_getSubStationInfo(String areaCode, String lng, String lat) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("fjlx", "");
        map.put("flag", "1");
        // A null area code leaves pid out entirely.
        if (areaCode != null) {
            map.put("pid", areaCode);
        }
        // Distance sorting is requested only when both coordinates are non-null and non-empty;
        // islwzj is set to 1 and both coordinates are added.
        if (lng != null&&!lng.equals("") && lat != null&& !lat.equals("")) {
            map.put("islwzj", "1");
            map.put("my_lng", lng);
            map.put("my_lat", lat);
        }
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_STATION_LIST, StationPointScene.class, map, null));
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        switch (messageType) {
            case MessageType.GET_STATION_LIST:
                hideProgress();
                // The refresh indicator is ended on both success and failure.
                stationPointList.refreshComplete();
                StationPointListResult result = (StationPointListResult) ret;
                if (result.getCode().equals("0")) {
                    // infos is replaced by this page, not extended.
                    infos = result.getData().getList();
                    total = result.getData().getTotal();
                    // A refresh clears the old rows first; a load-more appends to them.
                    if (isRefresh) {
                        adapter.clear();
                        adapter.update(infos);
                    } else {
                        adapter.addAll(infos);
                    }
                    // pageNum moves to the next page only after success, so a failed load-more
                    // asks for the same page again.
                    pageNum++;
                    // Example: with total 12 and getItemCount 13, 12 >= 12, so no more pages are
                    // offered; with getItemCount 12, 11 < 12 keeps load-more active.
                    if (adapter.getItemCount() - 1 >= total) {
                        stationPointList.noMore();
                    } else {
                        stationPointList.loading();
                    }
                } else {
                    // On any code other than 0 the server message is shown and the list is marked
                    // as failed, leaving the rows and pageNum unchanged.
                    ToastUtils.showToast(this, result.getMsg());
                    stationPointList.loadFail();
                }
                break;
        }
    }

    @Override
    public void onRefreshListener() {
        // Starts again from page 1 and marks the coming reply as a replacement.
        isRefresh = true;
        pageNum = 1;
        // The request goes out one second later and reads the filter fields at that moment, so a
        // filter changed within the delay still applies.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getSubStationInfo(currentArea, currentLng, currentLat);
            }
        }, 1000);
    }

    @Override
    public void onLoadListener() {
        // Keeps pageNum as advanced by the last successful reply, so the next page is requested
        // and appended.
        isRefresh = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                net_getSubStationInfo(currentArea, currentLng, currentLat);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCitizenHomeInto:
                // Looks for the station with id 42010 among the last reply's rows and opens it on
                // the map; if it is not there, the click does nothing.
                String id = "42010";
                for (StationPointInfo info : infos) {
                    if (info.getId().equals(id)) {
                        Intent it = new Intent(StationPointListActivity.this, BaiduMapActivity.class);
                        it.putExtra("subStationInfo", info);
                        it.putExtra("TAG", "map_by_station_list");
                        startActivity(it);
                        return;
                    }
                }
                break;
        }
    }
}
