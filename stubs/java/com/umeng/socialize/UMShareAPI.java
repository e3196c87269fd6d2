/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: a plain
 * stand-in for a sign-in service, which answers that signing in through it is not available.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Signs users in through other platforms. Here no platform is reachable: every sign-in starts
 * (onStart, at once) and then fails (onError, posted to the main thread) with the message
 * {@value #NOT_AVAILABLE}.
 */
public class UMShareAPI {

    private static final String NOT_AVAILABLE = "该登录服务在此不可用";
    /** The action code of a sign-in. */
    private static final int ACTION_AUTH = 0;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_AUTH,
                        new IllegalStateException(NOT_AVAILABLE + " (" + platform + ")"));
            }
        });
    }
}
