/*
 * Sends login and logout requests chosen by message type. Login posts to "appuser/login" and
 * parses a LoginResult; logout posts to "/appuser/logout" and parses a CommonResult. Both give a
 * reply with no code the code "-1" and a server-error text. Both report the result under the
 * original message type, even when parsing produced null.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.login_register.bean.result.LoginResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className LoginScene
 * @description 登录Scene
 */

public class LoginScene extends MyBaseScene {

    public LoginScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        switch(lmMsg.getiMsgType()) {
            // 登陆
            case MessageType.LOGIN:
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "appuser/login", new CommonNetRequestListener(){
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("Login===",s);
                        Gson gson = new Gson();
                        LoginResult loginResult = gson.fromJson(s, LoginResult.class);
                        // A missing code becomes "-1" with a server error text, so the check below
                        // always has a code to compare. A null parse result is passed on as it is.
                        if(loginResult != null && loginResult.getCode() == null) {
                            loginResult.setCode("-1");
                            loginResult.setMsg("服务器错误");
                        }
                        // The repeat-login UI callback runs before the message is changed;
                        // onSceneComplete then receives the same object carrying the new text.
                        if(loginResult != null && loginResult.getCode() != null && loginResult.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, loginResult);
                            loginResult.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), loginResult, true);
                    }
                });
                break;

            // 注销
            case MessageType.LOGOUT:
                // Logout needs only the generic code and message, so Gson drops any extra fields
                // in the reply.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/appuser/logout", new CommonNetRequestListener(){
                    public void onCommonNetRequestCallback(String s) {
                        Log.e("Logout===",s);
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(s, CommonResult.class);
                        // Logout skips the "-9999" check, so a repeat-login code here goes
                        // straight to onSceneComplete without the ALREADY_LOGIN callback.
                        if(commonResult != null) {
                            if (commonResult.getCode() == null) {
                                commonResult.setCode("-1");
                                commonResult.setMsg("服务器错误");
                            }
                        }
                        // A null result, which Gson returns for an empty reply, is passed to the
                        // listener unchanged.
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), commonResult, true);
                    }
                });
                break;
        }
    }
}
