/*
 * Shows one appointment record passed in the intent as "order_info", and lets the user navigate to
 * its address, read its notice or cancel it. initData fills the views from that record, turning
 * its status code into a colour and into whether the cancel button shows. Between onStart and
 * onStop the activity listens to the application's shared location service and keeps the newest
 * fix in mLocation. A navigation click uses that fix as the start of a Baidu Map transit route. A
 * confirmed cancel is sent as a message through coreService, and the reply arrives in
 * onBaseMessageSolved.
 */
package com.meltavan.immigrationwh.function.person_order.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.application.WhcrjPPPApplication;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.commonwidget.CommonDialog;
import com.meltavan.immigrationwh.commonwidget.TitleBarView;
import com.meltavan.immigrationwh.function.person_order.bean.OrderInfo;
import com.meltavan.immigrationwh.network.scene.CancelPersonOrderScene;
import com.meltavan.immigrationwh.tools.baidumap.LocationService;
import com.meltavan.immigrationwh.tools.baidumap.MyBDLocationListener;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.meltavan.immigrationwh.tools.utils.TtfUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class MyOrderDetailActivity extends BaseWhcrjActivity implements View.OnClickListener {
    /**
     * Static list that each instance of this screen joins in initData.
     */
    public static List<Activity> activityList = new LinkedList();

    private boolean hasInitSuccess = false;
    private boolean hasRequestComAuth = false;

    /**
     * Request codes that onRequestPermissionsResult compares against to tell which permission set
     * a result belongs to.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;

    private String authinfo = null;

    private static final String WHCRJ = "whcrj";

    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};

    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    // 发起路径规划公用节点
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";


    /**
     * Newest non-null fix from the location listener. It stays null until the first fix arrives,
     * and the navigation click checks for that.
     */
    private BDLocation mLocation;
    // 定位相关
    private MyBDLocationListener myBDLocationListener;

    /**
     * Must be present in the intent: initData and every request read from it without a null check.
     */
    private OrderInfo orderInfo;
    private String mSDCardPath = null;

    private TextView tvSubTime, tvName, tvIdNum, tvOrderDetails, tvOrderPlace, tvOrderTime, tvReceiveType,
            tvOrderState;
    private LinearLayout llBtnCancel;

    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail_2);
        // initParam must run first because initData reads orderInfo, and initData also needs the
        // views that initView finds.
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("order_info");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_order_detail_2);
        setTitleBarStyle(TitleBarView.TITLE_STYLE_ONLY_BACK, getString(R.string.my_order_list), null, null, null);
        tvSubTime = (TextView) findViewById(R.id.tvSubTime);
        tvOrderState = (TextView) findViewById(R.id.tvOrderState);
        tvName = (TextView) findViewById(R.id.tvName);
        tvIdNum = (TextView) findViewById(R.id.tvIdNum);
        tvOrderDetails = (TextView) findViewById(R.id.tvOrderDetails);
        tvOrderPlace = (TextView) findViewById(R.id.tvOrderPlace);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
        tvReceiveType = (TextView) findViewById(R.id.tvReceiveType);

        ((TextView) findViewById(R.id.iconTakePhoto)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconTakeForm)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconAcceptancem)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconEvaluate)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconReceive)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconPay)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.takePhotoArrow)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.takeFormArrow)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.acceptancemArrow)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.receiveArrow)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.payArrow)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconNavigation)).setTypeface(TtfUtils.getTypeFaceInstance(this));
        ((TextView) findViewById(R.id.iconNotice)).setTypeface(TtfUtils.getTypeFaceInstance(this));

        // The navigation row, the notice row and the cancel button all send their clicks to
        // onClick, which tells them apart by view id.
        findViewById(R.id.llNavigation).setOnClickListener(this);
        findViewById(R.id.llNotice).setOnClickListener(this);

        llBtnCancel = (LinearLayout) findViewById(R.id.llBtnCancel);
        llBtnCancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The listener is built here in onCreate, so it already exists when onStart registers it
        // with the location service.
        myBDLocationListener = new MyBDLocationListener(new MyBDLocationListener.LocationBackListener() {
            @Override
            public void getLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    Log.e("location=", "" + bdLocation.getCity());
                    mLocation = bdLocation;
                }
            }
        });

        // The status code picks the colour and the cancel button's visibility. "-1" or "3" give
        // blue with cancel shown, "0" gives blue with cancel hidden, and "1" or "2" give gray with
        // cancel hidden. Any other code leaves the layout defaults. The codes exclude each other,
        // so at most one of these blocks runs.
        if (orderInfo.getSqzt().equals("-1") || orderInfo.getSqzt().equals("3")) {// 申请中

            tvOrderState.setText(orderInfo.getSqztmsg());
            tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.common_blue));
            llBtnCancel.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getSqzt().equals("1")) {// 评价

            tvOrderState.setText(orderInfo.getSqztmsg());
            tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.gray));
            llBtnCancel.setVisibility(View.GONE);
        }
        if (orderInfo.getSqzt().equals("0")) {// 待处理

            tvOrderState.setText(orderInfo.getSqztmsg());
            tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.common_blue));
            llBtnCancel.setVisibility(View.GONE);
        }
        if (orderInfo.getSqzt().equals("2")) {// 已处理完成

            tvOrderState.setText(orderInfo.getSqztmsg());
            tvOrderState.setTextColor(ContextCompat.getColor(this, R.color.gray));
            llBtnCancel.setVisibility(View.GONE);
        }

        // The remaining fields are copied straight from the record. Appointment time is the date
        // plus the time-slot string, for example a date and a slot joined by two spaces.
        tvSubTime.setText(getString(R.string.submit_time) + "   " + orderInfo.getTjsj());
        tvName.setText(orderInfo.getXm());
        tvIdNum.setText(orderInfo.getSfzhm());
        tvOrderDetails.setText(orderInfo.getBlyw());
        tvOrderPlace.setText(orderInfo.getQzdz());
        tvOrderTime.setText(orderInfo.getYyrq() + "  " + orderInfo.getTimestr());
        // Delivery mode "1" shows the collect-in-person text and "2" the by-mail text. Any other
        // value leaves the layout's text.
        if (orderInfo.getQzfs().equals("1")) {// 面签
            tvReceiveType.setText(getString(R.string.goto_police_collect)); // 去所取件
        }
        if (orderInfo.getQzfs().equals("2")) {// 邮寄
            tvReceiveType.setText(getString(R.string.by_mail));
        }

        activityList.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The location service belongs to the application and is shared. Registering here and
        // unregistering in onStop keeps this listener attached only while the screen is visible.
        locationService = ((WhcrjPPPApplication) this.getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(myBDLocationListener);
        //注册监听
        int type = getIntent().getIntExtra("from", 0);
        // The "from" extra picks the location options. A value of 0, or a missing extra, uses the
        // default client option, and 1 uses getOption. Any other value keeps whatever option the
        // service already holds.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();

    }

    @Override
    protected void onStop() {
        // 注销掉监听
        locationService.unregisterListener(myBDLocationListener);
        // 停止定位服务
        locationService.stop();
        // The listener is removed and the service stopped before the superclass call, the reverse
        // order of onStart.
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNavigation:
                // Latitude comes from getDzwd and longitude from getDzjd, both parsed as decimal
                // strings. The start point is the last fix received; before the first one the
                // user is asked to wait.
                if (mLocation == null) {
                    ToastUtils.showToast(this, getString(R.string.location_ing));
                    break;
                }
                // A coordinate that is not numeric throws here. That is outside the try block in
                // startRoutePlanTransit, so showDialog does not catch it.
                startRoutePlanTransit(mLocation.getLatitude(), mLocation.getLongitude(), Double.parseDouble(orderInfo.getDzwd()), Double.parseDouble(orderInfo.getDzjd()));
                break;
            case R.id.llNotice:
                // The notice dialog shows the record's notice text with a single confirm button.
                // Its click callback does nothing.
                new CommonDialog(this, orderInfo.getBzxz(), 1, getResources().getString(R.string.common_confirm), null, null, new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogBtnClick(int clickWho) {

                    }
                }, true, true).show();
                break;
            case R.id.llBtnCancel:
                // The confirmation dialog is type 2, with cancel and confirm buttons. Only the
                // confirm code sends the cancel request, and any other click does nothing here.
                new CommonDialog(this,
                        getString(R.string.cancel_person_order_hint),
                        2,
                        null,
                        getString(R.string.cancel),
                        getString(R.string.common_confirm),
                        new CommonDialog.OnDialogBtnClickListener() {
                            @Override
                            public void onDialogBtnClick(int clickWho) {
                                // 5：点击了确认按钮
                                if (clickWho == 5) {
                                    net_cancelOrder();
                                }
                            }
                        },
                        true, true).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the base permission set, a single denied result shows a toast and stops checking the
        // rest.
        if (requestCode == authBaseRequestCode) {

            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        } else if (requestCode == authComRequestCode) {
            for (int ret : grantResults) {

            }
        }
    }

    /**
     * 发起路径规划搜索
     */
    public void startRoutePlanTransit(double mLat1, double mLon1, double mLat2, double mLon2) {
        // Builds start and end points from the given latitude and longitude pairs and asks for the
        // recommended bus strategy. The launch hands the route to the Baidu Map app.
        LatLng ptStart = new LatLng(mLat1, mLon1);
        LatLng ptEnd = new LatLng(mLat2, mLon2);

        // 构建 导航参数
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
     * The confirm button closes the dialog and calls OpenClientUtil to fetch the latest Baidu Map
     * app. The cancel button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(MyOrderDetailActivity.this);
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

    private void net_cancelOrder() {
        // The progress indicator stays up until onBaseMessageSolved receives the
        // CANCEL_PERSON_ORDER reply and hides it.
        showProgress(R.string.common_request, false, true);
        // The cancel request identifies the appointment by ID number, application id and the code
        // stored on the record.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sfzhm", orderInfo.getSfzhm());
        params.put("sqid", orderInfo.getSqid());
        params.put("yzm", orderInfo.getYzm());

        // CancelPersonOrderScene carries out the request. Its result returns tagged with
        // CANCEL_PERSON_ORDER, the type checked in onBaseMessageSolved.
        coreService.receiveMessage(new LocalMessage(MyOrderDetailActivity.this, MessageType.CANCEL_PERSON_ORDER, CancelPersonOrderScene.class, params, null));

    }

    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);
        // 217：取消预约
        if (MessageType.CANCEL_PERSON_ORDER == messageType) {
            hideProgress();
            final CommonResult r = (CommonResult) ret;
            // Code "0" means success. The screen sets NEED_REFRESH as its result, which
            // MyOrderListActivity.onActivityResult answers with an autoRefresh, then leaves
            // through backBtnClick. Any other code shows the server message and the screen stays
            // open.
            if (r.getCode().equals("0")) {
                setResult(Constants.NEED_REFRESH);
                backBtnClick();
            } else {
                ToastUtils.showToast(this, r.getMsg());
            }
        }
    }
}
