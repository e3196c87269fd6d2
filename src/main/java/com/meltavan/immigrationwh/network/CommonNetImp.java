/*
 * Sends POST requests on behalf of the scenes, through a CommonNetRequest for ordinary calls and a
 * MultiPartNetRequest for file calls, both built once in the constructor. Before sending, both
 * request methods add entries to the caller's params map in place. They add a sessionid when
 * stored user info exists, and always an api_token of the form "android:<time>:<hex HMAC-SHA1 of
 * android+time>". cancelTask stops the pending work of both request objects, so one call clears
 * everything this instance has queued.
 */
package com.meltavan.immigrationwh.network;

import android.content.Context;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.tools.constants.NetConstants;
import com.fad.androidlib.network.CommonNetRequest;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.network.MultiPartNetRequest;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonNetImp implements CommonNetInterface {

    private CommonNetRequest commonNetRequest;
    private MultiPartNetRequest multiPartNetRequest;
    private Context context;

    public CommonNetImp(Context context) {
        this.context = context;
        commonNetRequest = new CommonNetRequest(context);
        multiPartNetRequest = new MultiPartNetRequest(context);
    }

    @Override
    public void cancelTask() {
        // Both request objects are cancelled, because either one may hold pending work.
        commonNetRequest.cancelAllTask();
        multiPartNetRequest.cancelAllTask();
    }

    @Override
    public void commonRequst(Map params, String filePath, String method, CommonNetRequestListener lis) {
        // 生成请求签名 api_token
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is both the first part of the token and the start of the signed text.
        String name = "android";
        String key = "YOUR_API_SECRET";
        // The pattern yields 14 digits, year down to second, in the device's default time zone.
        String time = sdf.format(new Date());

        // The signed bytes are "android" followed by the 14-digit time. A null result from
        // hamcsha1 would end up in the token as the text "null".
        String result = hamcsha1((name + time).getBytes(), key.getBytes());
        // A sessionid is added only when USER_INFO is stored; that JSON is parsed into a UserInfo
        // to read it.
        if (CommonPreferences.getInstance(context).check(CommonPreferences.USER_INFO)) {
            params.put("sessionid",
                    new Gson().fromJson(CommonPreferences.getInstance(context).get(CommonPreferences.USER_INFO), UserInfo.class).getSessionid());
        }
        // put replaces any api_token the caller already placed in the map.
        params.put("api_token", name + ":" + time + ":" + result);

        // method is a path appended to NetConstants.URL, for example
        // "/appuser/appinfo/appupdate.do".
        commonNetRequest.setUrlAndParameters("post", NetConstants.URL + method, params, filePath, lis);
        commonNetRequest.sendRequest();
    }

    /**
     * 使用 HMAC-SHA1 签名方法对 data 进行签名
     *
     * @param data       被签名的数据
     * @param encryptKey 密钥
     * @return 签名的十六进制字符串，失败时返回 null
     */
    public static String hamcsha1(byte[] data, byte[] encryptKey) {
        try {
            // Mac 算法名称
            final String MAC_NAME = "HmacSHA1";
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec signinKey = new SecretKeySpec(encryptKey, MAC_NAME);
            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(MAC_NAME);
            // 用给定密钥初始化 Mac 对象
            mac.init(signinKey);
            // 完成 Mac 操作
            return byte2hex(mac.doFinal(data));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm is unavailable or the key is rejected.
        return null;
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String byte2hex(byte[] b) {
        StringBuilder hs = new StringBuilder();
        // A null array ends the loop at once, so the result is the empty string.
        for (int n = 0; b != null && n < b.length; n++) {
            // Masking turns the signed byte into 0..255, for example -1 becomes 255 and prints as
            // "ff".
            String stmp = Integer.toHexString(b[n] & 0xff);
            // Single hex digits are padded, so byte 10 gives "0a" and every byte adds exactly two
            // characters.
            if (stmp.length() == 1) hs.append('0');
            hs.append(stmp);
        }
        return hs.toString();
    }

    @Override
    public void commonRequstFile(Map params, String filePath, String method, CommonNetRequestListener lis) {
        // 生成请求签名 api_token
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = "android";
        String key = "YOUR_API_SECRET";
        String time = sdf.format(new Date());

        String result = hamcsha1((name + time).getBytes(), key.getBytes());
        if (CommonPreferences.getInstance(context).check(CommonPreferences.USER_INFO)) {
            params.put("sessionid",
                    new Gson().fromJson(CommonPreferences.getInstance(context).get(CommonPreferences.USER_INFO), UserInfo.class).getSessionid());
        }
        params.put("api_token", name + ":" + time + ":" + result);

        // Unlike commonRequst, method is passed on as is, with no NetConstants.URL prefix.
        multiPartNetRequest.setUrlAndParameters("post", method, params, filePath, lis);
        multiPartNetRequest.sendRequest();
    }
}
