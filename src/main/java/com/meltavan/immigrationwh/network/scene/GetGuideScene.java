/*
 * Fetches certificate-guide content for three kinds of request: guide titles, guide details and
 * the law-and-regulation list. The message type picks both the endpoint and the result class. Each
 * branch posts the message's parameters and file name, parses the JSON reply with Gson and gives a
 * reply without a code the code "-1" and a server-error text. It sends code "-9999" to the
 * ALREADY_LOGIN UI callback and then reports the result under the same message type. A message
 * type outside these three starts no request, and no listener call is made.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.guide.bean.GuideDetailsResult;
import com.meltavan.immigrationwh.function.guide.bean.GuideTitleResult;
import com.meltavan.immigrationwh.function.guide.bean.LawRuleResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className GetGuideScene
 * @description 获取办证指南相关
 */

public class GetGuideScene extends MyBaseScene {

    public GetGuideScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        // The type read here is also the one passed to onSceneComplete, so the listener can tell
        // which of the three replies came back.
        switch(lmMsg.getiMsgType()) {
            // 加载办证指南标题
            case MessageType.GET_GUIDE_TITLE:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscolumn/queryBsznTitle.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("办证指南标题===", s);
                        Gson gson = new Gson();
                        GuideTitleResult result = gson.fromJson(s, GuideTitleResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // This check runs after the missing-code fallback, so a reply that had no
                        // code arrives here as "-1" and does not match. The message is overwritten
                        // only once the UI callback has returned.
                        if(result.getCode() != null && result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;

            // 加载办证指南内容
            case MessageType.GET_GUIDE_DETAILS:
                // Details use their own endpoint and parse into GuideDetailsResult; apart from
                // that this branch is identical to the title branch.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscolumn/queryBsznContent.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("办证指南详情===", s);
                        Gson gson = new Gson();
                        GuideDetailsResult result = gson.fromJson(s, GuideDetailsResult.class);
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

            // 加载法律法规列表
            case MessageType.GET_LAW_RULE_LIST:
                // The law list uses the generic content-list endpoint, the same path HomeDataScene
                // uses for its lists. Only the request parameters and the LawRuleResult class tell
                // them apart.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/cms/appcmscontent/findlist.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("法律法规列表===", s);
                        Gson gson = new Gson();
                        LawRuleResult result = gson.fromJson(s, LawRuleResult.class);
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
        }
    }
}
