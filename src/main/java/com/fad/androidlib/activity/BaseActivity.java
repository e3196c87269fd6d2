package com.fad.androidlib.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;

import com.fad.androidlib.coreservice.CoreBinder;
import com.fad.androidlib.coreservice.CoreService;
import com.fad.androidlib.coreservice.ServiceCallback;
import com.fad.androidlib.sharepreference.CommonPreferences;

/**
 * 界面基类：创建时绑定核心服务，绑定成功后调用 onCoreServiceBindSuccess；
 * 核心服务的消息结果在主线程交给 onMessageSolved。
 */
public abstract class BaseActivity extends Activity implements ServiceCallback {

    protected CommonPreferences commonPreferences;
    protected CoreService coreService;
    protected ActivityToFragmentListener activityToFragmentListener;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            coreService = ((CoreBinder) service).getService();
            coreService.setCallback(BaseActivity.this);
            onCoreServiceBindSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            coreService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonPreferences = CommonPreferences.getInstance(this);
        bindService(new Intent(this, CoreService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 前台界面接收消息结果
        if (coreService != null) {
            coreService.setCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (coreService != null) {
            coreService.removeCallback(this);
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    protected void initParam() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 核心服务绑定成功，此后可以发送消息
     */
    protected void onCoreServiceBindSuccess() {
    }

    @Override
    public void onMessage(int msgType, Object param) {
        onMessageSolved(msgType, param);
    }

    /**
     * 消息结果（主线程）：交给 onBaseMessageSolved 和当前的 Fragment
     */
    public void onMessageSolved(int messageType, Object ret) {
        onBaseMessageSolved(messageType, ret);
        if (activityToFragmentListener != null) {
            activityToFragmentListener.onActivityBaseMessageSolved(messageType, ret);
        }
    }

    protected void onBaseMessageSolved(int messageType, Object ret) {
    }

    protected void backBtnClick() {
        finish();
    }

    /**
     * 返回键与返回按钮相同，交给 backBtnClick
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBtnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
