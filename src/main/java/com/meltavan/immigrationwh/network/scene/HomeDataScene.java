/*
 * Loads the home screen's data for four message types. The initial home data comes from
 * "cms/apphome/init.do". The living-circle, Wuhan-feature and top-news lists all call
 * "/cms/appcmscontent/findlist.do" and differ only in the caller's parameters and the result class
 * parsed from the reply. In every branch a reply without a code becomes "-1" with a server-error
 * text, and code "-9999" is first passed to the ALREADY_LOGIN UI callback. The result is then
 * reported through onSceneComplete under the same message type. Other types start no request.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.home.bean.result.HomeInfosResult;
import com.meltavan.immigrationwh.function.home.bean.result.HomeLiveRangeResult;
import com.meltavan.immigrationwh.function.home.bean.result.HomeTopNewsResult;
import com.meltavan.immigrationwh.function.home.bean.result.HomeWuhanFeatureResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className HomeDataScene
 * @description Home界面相关的Scene
 */

public class HomeDataScene extends MyBaseScene {

    public HomeDataScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        // Because three cases share one endpoint, the message type, not the URL, is what tells the
        // listener which list a reply belongs to.
        switch(lmMsg.getiMsgType()) {
            // 首页初始化数据
            case MessageType.GET_HOME_DATA:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "cms/apphome/init.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("GET_HOME_DATA===",s);
                        Gson gson = new Gson();
                        // The init reply parses into HomeInfosResult, a different class from the
                        // three list replies below.
                        HomeInfosResult result = gson.fromJson(s, HomeInfosResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // The UI callback gets the result before its message is replaced, so
                        // during that call it still holds the server's text.
                        if(result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登陆");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;

            // 生活圈列表
            case MessageType.GET_LIVE_COMMUNITY_LIST:
                // The living-circle list comes from the shared content endpoint, and the path
                // alone does not tell it apart from the other two lists. Only the caller's
                // parameters select it.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscontent/findlist.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("生活圈列表===", s);
                        Gson gson = new Gson();
                        HomeLiveRangeResult result = gson.fromJson(s, HomeLiveRangeResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        if(result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;

            // 武汉风情列表
            case MessageType.GET_WUHAN_FEATURE_LIST:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscontent/findlist.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("武汉风情列表===", s);
                        Gson gson = new Gson();
                        // Parsing into HomeWuhanFeatureResult is what separates this branch's
                        // output from the top-news branch that hits the same endpoint.
                        HomeWuhanFeatureResult result = gson.fromJson(s, HomeWuhanFeatureResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        if(result.getCode() != null && result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;

            // 头条新闻列表
            case MessageType.GET_TOP_NEWS_LIST:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscontent/findlist.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("头条资讯===", s);
                        Gson gson = new Gson();
                        // Top news parses into HomeTopNewsResult. As in the other branches, the
                        // listener is called once the code checks are done, whatever the code.
                        HomeTopNewsResult result = gson.fromJson(s, HomeTopNewsResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        if(result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;
        }
    }
}
