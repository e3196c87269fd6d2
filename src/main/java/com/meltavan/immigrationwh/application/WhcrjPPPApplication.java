package com.meltavan.immigrationwh.application;

import android.app.Application;
import android.util.Log;

import com.meltavan.immigrationwh.gen.DaoMaster;
import com.meltavan.immigrationwh.gen.DaoSession;
import com.meltavan.immigrationwh.tools.baidumap.LocationService;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.baidu.mapapi.SDKInitializer;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.greenrobot.greendao.database.Database;

/**
 * 应用程序入口：初始化定位服务、百度地图SDK、友盟推送和本地数据库
 */
public class WhcrjPPPApplication extends Application {

    private static final String TAG = "WhcrjPPPApplication";
    /**
     * 本地数据库名称（保存未完成的个人预约草稿）
     */
    private static final String DB_NAME = "whcrj-db";

    private static WhcrjPPPApplication instances;

    /**
     * 全局共享的定位服务，各页面在 onStart 注册监听、onStop 注销
     */
    public LocationService locationService;

    private DaoSession mDaoSession;

    public static WhcrjPPPApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // 定位服务与地图SDK都使用 application context，避免持有页面引用
        locationService = new LocationService(getApplicationContext());
        SDKInitializer.initialize(getApplicationContext());
        setDatabase();
        initLanguage();
        initPush();
    }

    /**
     * 创建数据库，得到 DaoSession
     */
    private void setDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 国籍数据按 LANGUAGE 选择资源文件，首次启动时默认中文
     */
    private void initLanguage() {
        CommonPreferences commonPreferences = CommonPreferences.getInstance(this);
        if (!commonPreferences.check(CommonPreferences.LANGUAGE)) {
            commonPreferences.save(CommonPreferences.LANGUAGE, Constants.CN);
        }
    }

    /**
     * 注册友盟推送，注册成功后保存 device token，首页和登录请求以 pushid 上传
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e(TAG, "device token: " + deviceToken);
                CommonPreferences.getInstance(WhcrjPPPApplication.this).save(CommonPreferences.PUSH_ID, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "register failed: " + s + " " + s1);
            }
        });
    }
}
