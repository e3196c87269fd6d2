/*
 * Runs the main screen, where four tab fragments share one container, alongside location updates,
 * a push on/off setting and a press-back-twice exit. onCreate stores the static instance, asks for
 * permissions, reads the device id and saved user info, and shows the tab in currentLay. Once the
 * core service binds, it sends a home-data request and a version check, and the home-data reply
 * goes to the first fragment. onStart registers the listener with the application's
 * LocationService and starts it, and onStop undoes both, so a city is only reported while the
 * screen is visible.
 */
package com.meltavan.immigrationwh.function.home.ui.activity;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.application.WhcrjPPPApplication;
import com.meltavan.immigrationwh.base.BaseWhcrjActivity;
import com.meltavan.immigrationwh.function.home.bean.result.HomeInfosResult;
import com.meltavan.immigrationwh.function.home.ui.fragment.FirstFragment;
import com.meltavan.immigrationwh.function.home.ui.fragment.ForthFragment;
import com.meltavan.immigrationwh.function.home.ui.fragment.SecondFragment;
import com.meltavan.immigrationwh.function.home.ui.fragment.ThirdFragment;
import com.meltavan.immigrationwh.function.home.widget.MainTabView;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.user.OnHomeClickListener;
import com.meltavan.immigrationwh.network.scene.CheckVersionScene;
import com.meltavan.immigrationwh.network.scene.HomeDataScene;
import com.meltavan.immigrationwh.tools.baidumap.LocationService;
import com.meltavan.immigrationwh.tools.baidumap.MyBDLocationListener;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.ToastUtils;
import com.baidu.location.BDLocation;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;
import com.google.gson.Gson;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseWhcrjActivity implements MainTabView.TabOnClickListener, OnHomeClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to that activity, so
     * destroying an older screen does not wipe a newer one's value.
     */
    private static volatile HomeActivity instance = null;
    private MainTabView main_tab;
    /**
     * Tab index 0 to 3; any other value hides every created fragment and shows none.
     */
    public int currentLay = 0;
    private MyBDLocationListener myBDLocationListener;
    /**
     * Last non-null fix from the listener; stays null until the first one arrives.
     */
    private BDLocation mLocation;
    private LocationService locationService;

    private FragmentManager fragmentManager;
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    private ForthFragment forthFragment;
    private UserInfo userInfo;
    private String systemId;
    public PushAgent mPushAgent;

    /**
     * Returns the instance stored by onCreate, or null before onCreate and after onDestroy.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    public void onMessageSolved(int messageType, Object ret) {
        super.onMessageSolved(messageType, ret);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: setTabSelection adds fresh ones, which would overlap
        // them.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        // Stored before initParam, initView and initData run.
        instance = this;
        initParam();
        initView();
        initData();
    }

    @Override
    protected void initParam() {
        // The grant, denial and rationale results come back through the annotated methods below
        // for the same request code.
        MPermissions.requestPermissions(this, Constants.MY_APPLY_LOCATION_PERMISSION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        systemId = CommonUtils.getDeviceId(this);
        // Stored under UUID so net_GetFirstFragmentData can send it as deviceid.
        commonPreferences.save(CommonPreferences.UUID, systemId);
        // Gson gives null here when no user info is saved.
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
        // Must be set before initData, because setPushState uses it.
        mPushAgent = PushAgent.getInstance(this);
    }

    @Override
    protected void initView() {
        main_tab = (MainTabView) findViewById(R.id.main_tab);
        main_tab.setTabOnClickListener(this);
        fragmentManager = getFragmentManager();
        // On a fresh create currentLay is 0, so the first tab is labelled and shown.
        main_tab.setText(currentLay);
        setTabSelection(currentLay);
    }


    @Override
    protected void initData() {
        super.initData();
        // Created here, but only registered with the service in onStart, which the lifecycle runs
        // after onCreate.
        myBDLocationListener = new MyBDLocationListener(new MyBDLocationListener.LocationBackListener() {
            @Override
            public void getLocation(BDLocation location) {
                if (location != null) {
                    mLocation = location;
                    Log.e("定位==", "" + location.getCity());
                    // The city is shown and updates stop only once the first fragment exists, so
                    // earlier fixes keep the service running.
                    if (location != null && firstFragment != null) {
                        firstFragment.setLocationText(location.getCity());
                        locationService.stop();
                    }
                }
            }
        });


        // parseBoolean gives false for null or any text other than "true" (ignoring case), so a
        // missing IS_JPUSH turns push off.
        setPushState(Boolean.parseBoolean(commonPreferences.get(CommonPreferences.IS_JPUSH)));
    }

    @ShowRequestPermissionRationale(Constants.MY_APPLY_LOCATION_PERMISSION)
    public void whyNeedLocation() {
        // Asks again for the same permissions under the same request code after the toast.
        Toast.makeText(this, "为了更好的为您提供服务,请给本应用授权。", Toast.LENGTH_SHORT).show();
        MPermissions.requestPermissions(this, Constants.MY_APPLY_LOCATION_PERMISSION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @PermissionGrant(Constants.MY_APPLY_LOCATION_PERMISSION)
    public void requestLocationSuccess() {

    }

    @PermissionDenied(Constants.MY_APPLY_LOCATION_PERMISSION)
    public void requestLocationFailed() {
        Toast.makeText(HomeActivity.this, "获取权限失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched here rather than in onCreate; onStop relies on it having been set.
        locationService = ((WhcrjPPPApplication) getApplication()).locationService;
        locationService.registerListener(myBDLocationListener);
        // A missing "from" extra reads as 0; 0 uses the default option, 1 uses getOption, and any
        // other value keeps whatever option was last set.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        systemId = CommonUtils.getDeviceId(this);
        commonPreferences.save(CommonPreferences.UUID, systemId);
        userInfo = new Gson().fromJson(commonPreferences.get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Override
    protected void onStop() {
        // Undoes the registration made in onStart, which runs again each time the screen comes
        // back.
        locationService.unregisterListener(myBDLocationListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the last city fix, or null before the first one.
     */
    public BDLocation getmLocation() {
        return mLocation;
    }

    @Override
    public void tabOnClick(int index) {
        currentLay = index;
        setTabSelection(index);
    }

    /**
     * Hides every fragment created so far, then adds the chosen one to fl_content on its first
     * visit or shows it again later. Fragments are kept, so each keeps its state. Example: going
     * from 0 to 2 for the first time hides the first fragment and adds the third; going back to 0
     * hides both and shows the first.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = new FirstFragment();
                    // Only the first fragment reports to this activity, which is how REFRESH_HOME
                    // reaches onHomeClick.
                    firstFragment.setListener(this);
                    firstFragment.setCoreService(coreService);
                    transaction.add(R.id.fl_content, firstFragment);
                } else {
                    transaction.show(firstFragment);
                }
                // The inherited listener field now points at the fragment being shown.
                activityToFragmentListener = firstFragment;
                firstFragment.setCommonPreferences(commonPreferences);
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = new SecondFragment();
                    secondFragment.setCoreService(coreService);
                    transaction.add(R.id.fl_content, secondFragment);
                } else {
                    transaction.show(secondFragment);
                }
                activityToFragmentListener = secondFragment;
                secondFragment.setCommonPreferences(commonPreferences);
                break;
            case 2:
                if (thirdFragment == null) {
                    thirdFragment = new ThirdFragment();
                    thirdFragment.setCoreService(coreService);
                    transaction.add(R.id.fl_content, thirdFragment);
                } else {
                    transaction.show(thirdFragment);
                }
                activityToFragmentListener = thirdFragment;
                thirdFragment.setCommonPreferences(commonPreferences);
                break;
            case 3:
                if (forthFragment == null) {
                    forthFragment = new ForthFragment();
                    forthFragment.setCoreService(coreService);
                    transaction.add(R.id.fl_content, forthFragment);
                } else {
                    transaction.show(forthFragment);
                }
                activityToFragmentListener = forthFragment;
                forthFragment.setCommonPreferences(commonPreferences);
                break;

        }
        transaction.commit();
    }

    /**
     * Skips fragments that were never created.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
        if (forthFragment != null) {
            transaction.hide(forthFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always sends state "1"; deviceid, pushid and userid are added only when their preference
     * keys exist. The reply arrives in onBaseMessageSolved as GET_HOME_DATA.
     */
    private void net_GetFirstFragmentData() {
        Map<String, String> map = new HashMap<>();
        map.put("state", "1");
        if (commonPreferences.check(CommonPreferences.UUID)) {
            map.put("deviceid", commonPreferences.get(CommonPreferences.UUID));
        }
        if (commonPreferences.check(CommonPreferences.PUSH_ID)) {
            map.put("pushid", commonPreferences.get(CommonPreferences.PUSH_ID));
        }
        if (commonPreferences.check(CommonPreferences.USER_INFO)) {
            // userInfo comes from the parse done in initParam or onRestart.
            map.put("userid", userInfo.getUserid());
        }
        coreService.receiveMessage(new LocalMessage(this, MessageType.GET_HOME_DATA, HomeDataScene.class, map, null));
    }

    //获取版本号
    private void net_checkVersion() {
        // Its CHECK_VERSION reply has no case in this class's onBaseMessageSolved switch.
        Map<String, String> map = new HashMap<>();
        map.put("devicetype", "1");
        coreService.receiveMessage(new LocalMessage(getApplicationContext(), MessageType.CHECK_VERSION, CheckVersionScene.class, map, null));
    }


    /**
     * coreService can take messages only after binding, so both first requests wait for this
     * callback.
     */
    @Override
    protected void onCoreServiceBindSuccess() {
        super.onCoreServiceBindSuccess();
        net_GetFirstFragmentData();
        net_checkVersion();
    }

    @Override
    protected void onBaseMessageSolved(int messageType, Object ret) {
        super.onBaseMessageSolved(messageType, ret);

        switch (messageType) {
            case MessageType.GET_HOME_DATA:
                HomeInfosResult homeInfosResult = (HomeInfosResult) ret;
                // Code "0" passes the data to the first fragment and saves it as JSON under
                // HOME_INFO; any other code shows the server message. In both cases the fragment's
                // refresh then ends.
                if (homeInfosResult.getCode().equals("0")) {
                    firstFragment.setHomeInfo(homeInfosResult.getData());
                    commonPreferences.save(CommonPreferences.HOME_INFO, new Gson().toJson(homeInfosResult.getData()));
                } else {
                    ToastUtils.showToast(this, homeInfosResult.getMsg());
                }
                if (firstFragment != null) {
                    firstFragment.setRefreshComplete();
                }
                break;
        }
    }


    //监听fragment事件
    @Override
    public void onHomeClick(int type, Bundle bundle) {
        // Only REFRESH_HOME is handled; other types are ignored.
        switch (type) {
            case FirstFragment.REFRESH_HOME:
                net_GetFirstFragmentData();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // Example: a first press at t=10000 with exitTime 0 gives 10000 > 2000, so a toast shows
        // and exitTime becomes 10000. A press at 11500 (1500 ms later) finishes the screen, while
        // one at 12500 shows the toast again. The back key is consumed either way, and other keys
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), R.string.common_back_again_confirm, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Starts at 0, so the first back press always shows the toast rather than finishing.
     */
    private long exitTime = 0;

    /**
     * On success, the state reached is saved as "true" or "false" under IS_JPUSH; a failure leaves
     * the preference unchanged.
     */
    private void setPushState(boolean isPush) {
        if (isPush) {
            mPushAgent.enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    commonPreferences.save(CommonPreferences.IS_JPUSH, "true");
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    commonPreferences.save(CommonPreferences.IS_JPUSH, "false");
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }

    }
}
