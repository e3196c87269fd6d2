/*
 * Fetches the user's message list from "/jms/appjms/findMsgList.do" with the message's parameters
 * and file name and parses it into a MessageListResult. A reply lacking a code is marked "-1" with
 * a server-error text. Code "-9999" first goes to the ALREADY_LOGIN callback, and in every case
 * the result is then reported under the originating message type.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.user.bean.MessageListResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className MessageListScene
 * @description 我的消息列表
 */

public class MessageListScene extends MyBaseScene {

    public MessageListScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/jms/appjms/findMsgList.do", new CommonNetRequestListener(){
            @Override
            public void onCommonNetRequestCallback(String s) {
                Log.e("我的消息列表===", s);
                Gson gson = new Gson();
                MessageListResult result = gson.fromJson(s, MessageListResult.class);
                if(result.getCode() == null) {
                    result.setCode("-1");
                    result.setMsg("服务器错误");
                }
                // The message is replaced only after the UI callback returns, so that callback
                // sees the server's own text.
                if(result.getCode() != null && result.getCode().equals("-9999")) {
                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                    result.setMsg("重复登录");
                }
                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
            }
        });
    }
}
