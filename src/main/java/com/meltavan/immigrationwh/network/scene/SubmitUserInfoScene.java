/*
 * Sends updated user information to the update path and returns the reply as a UserInfoResult
 * through the scene listener. The message supplies the parameter map and file name. The callback
 * logs the reply and parses it with Gson, turning a missing code into "-1". It signals a duplicate
 * login for "-9999", then completes with the message's type.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.user.bean.UserInfoResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class SubmitUserInfoScene extends MyBaseScene {

    public SubmitUserInfoScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "appuser/appuser/update.do",
                new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String result) {
                        Log.e("SUBMIT_USER_INFO===", result);
                        UserInfoResult res = new Gson().fromJson(result, UserInfoResult.class);
                        if (res.getCode() == null) {
                            res.setCode("-1");
                            res.setMsg("服务器错误");
                        }
                        if (res.getCode() != null && res.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                            // The message is replaced after callbackUiDirect has been called, so
                            // onSceneComplete carries the duplicate-login text.
                            res.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                    }
                });
    }
}
