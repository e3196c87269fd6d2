/*
 * Plain stand-in for the outside customer-service chat service that the app's kefu entry signs in
 * to. It reaches no real service: a sign-in succeeds for any non-empty user and is refused when the
 * system property "immigrationwh.kefu" is "off". Answers arrive on the main thread, as the
 * service's callbacks would.
 */
package com.meltavan.kefu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ChatClient {

    /** Setting that switches the stand-in service off ("off"); anything else leaves it on. */
    public static final String SETTING = "immigrationwh.kefu";

    public interface Callback {
        void onSuccess();

        void onError(int code, String error);
    }

    private static ChatClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String currentUser;

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /**
     * Signs user in. The password is taken as given; the stand-in keeps no accounts.
     */
    public void login(final String user, String password, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("off".equals(System.getProperty(SETTING))) {
                    callback.onError(1, "客服服务暂不可用，请稍后再试");
                } else if (TextUtils.isEmpty(user)) {
                    callback.onError(2, "客服登录失败：用户名为空");
                } else {
                    currentUser = user;
                    callback.onSuccess();
                }
            }
        });
    }

    /** The signed-in user, or null before a successful login. */
    public String getCurrentUser() {
        return currentUser;
    }
}
