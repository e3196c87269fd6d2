/*
 * Handles the verification-code steps of registration and password recovery: sending an SMS code,
 * checking a code for a forgotten password, and submitting the new password. The message type
 * picks an endpoint and a result class. Every branch sends the message's parameters and file name,
 * parses the JSON reply and replaces a missing code with "-1" and a server-error text. It routes
 * code "-9999" to the ALREADY_LOGIN callback and then delivers the result under the same type. The
 * branches are independent, and the scene keeps no state between calls.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.login_register.bean.result.CheckVCodeResult;
import com.meltavan.immigrationwh.function.login_register.bean.result.IdentifyingCodeResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className GetIdentifyingCodeScene
 * @description 验证码相关Scene
 */

public class GetIdentifyingCodeScene extends MyBaseScene {

    public GetIdentifyingCodeScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        // A type not listed here matches no case, so no request is sent and no callback follows.
        switch(lmMsg.getiMsgType()) {
            // 获取短信验证码
            case MessageType.REGISTER_IDENTIFYING_CODE:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "appuser/sendyzm.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("vcode===",s);
                        Gson gson = new Gson();
                        // IdentifyingCodeResult is the class for the send step; the checking step
                        // parses into CheckVCodeResult and the final step into the plain
                        // CommonResult.
                        IdentifyingCodeResult result = gson.fromJson(s, IdentifyingCodeResult.class);
                        if(result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // After the fallback above, a reply that had no code carries "-1" and does
                        // not match "-9999".
                        if(result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        // The listener is called for every parsed reply, whatever the code,
                        // including the repeat-login case.
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;

            // 忘记密码  验证验证码
            case MessageType.CHECK_IDENTIFYING_CODE:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "appuser/appuser/forgetToYzm.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("验证验证码===",s);
                        Gson gson = new Gson();
                        CheckVCodeResult result = gson.fromJson(s, CheckVCodeResult.class);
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

            // 提交新密码
            case MessageType.CHECK_IDENTIFYING_CODE_SUBMIT_NEW_PASSWORD:
                // Submitting the new password needs only the common code and message, so the reply
                // parses into CommonResult.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "appuser/appuser/forgetToPassword.do", new CommonNetRequestListener(){
                    @Override
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("提交新密码===",s);
                        Gson gson = new Gson();
                        CommonResult result = gson.fromJson(s, CommonResult.class);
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
