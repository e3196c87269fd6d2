/*
 * Stand-in for the Umeng push SDK (com.umeng.message), written for this project: a plain stand-in
 * for a push service. It answers as the service would; no messages arrive.
 */
package com.umeng.message;

/**
 * Told, on the main thread, how PushAgent.enable or disable went.
 */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
