package com.fad.androidlib.coreservice;

/**
 * 服务回调，由服务的绑定者（界面）实现，在主线程收到消息结果。
 */
public interface ServiceCallback {

    void onMessage(int msgType, Object param);
}
