/*
 * Sends a feedback submission to "/appuser/appuserfeedback/add.do" with the parameters and file
 * name carried by the local message. It parses the JSON reply into a CommonResult and gives a
 * reply with no code the code "-1". Code "-9999" raises a separate already-logged-in callback, and
 * the result is then reported under the message's own type.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className FeedBackScene
 * @description 意见反馈
 */

public class FeedBackScene extends MyBaseScene {

    public FeedBackScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/appuser/appuserfeedback/add.do", new CommonNetRequestListener(){
            @Override
            public void onCommonNetRequestCallback(String s) {
                Log.e("意见反馈===", s);
                Gson gson = new Gson();
                CommonResult result = gson.fromJson(s, CommonResult.class);
                if(result.getCode() == null) {
                    result.setCode("-1");
                    result.setMsg("服务器错误");
                }
                // For "-9999" the UI callback fires before the message text is replaced, so
                // anything it reads during that call is still the server's text.
                if(result.getCode() != null && result.getCode().equals("-9999")) {
                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                    result.setMsg("重复登录");
                }
                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
            }
        });
    }
}
