package com.fad.androidlib.network;

/**
 * 网络请求回调，参数为服务器返回的原始字符串。
 */
public interface CommonNetRequestListener {

    void onCommonNetRequestCallback(String response);
}
