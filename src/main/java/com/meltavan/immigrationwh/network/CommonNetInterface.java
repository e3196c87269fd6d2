/*
 * Contract the scenes use to send signed posts, plain or multipart with a file, and to cancel
 * pending requests.
 */
package com.meltavan.immigrationwh.network;

import com.fad.androidlib.network.CommonNetRequestListener;

import java.util.Map;

public interface CommonNetInterface {

    void cancelTask();

    void commonRequst(Map params, String filePath, String method, CommonNetRequestListener lis);

    void commonRequstFile(Map params, String filePath, String method, CommonNetRequestListener lis);

}
