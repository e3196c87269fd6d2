/*
 * Stand-in for the Umeng push SDK (com.umeng.message), written for this project: a plain stand-in
 * for a push service. It answers as the service would; no messages arrive.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.accs.ACCSManager;

import java.util.UUID;

/**
 * The app's link to the push service: registration (a device token), and push on or off. One
 * per process. Answers come on the main thread. The token is made once per process; push starts
 * on.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String deviceToken;
    private boolean enabled = true;
    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        Context appContext = context.getApplicationContext();
        ACCSManager.mContext = appContext != null ? appContext : context;
        return instance;
    }

    /** Counts a start of the app, for the service's statistics. */
    public void onAppStart() {
        appStarts++;
    }

    /** Registers the device with the push service and reports its token. */
    public void register(final IUmengRegisterCallback callback) {
        synchronized (this) {
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
            }
        }
        final String token = deviceToken;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean enabled, final IUmengCallback callback) {
        this.enabled = enabled;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
