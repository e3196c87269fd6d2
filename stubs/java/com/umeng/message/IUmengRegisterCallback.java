/*
 * Stand-in for the Umeng push SDK (com.umeng.message), written for this project: a plain stand-in
 * for a push service. It answers as the service would; no messages arrive.
 */
package com.umeng.message;

/**
 * Told, on the main thread, the device token the push service gave this device, or why it gave
 * none.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
