/*
 * Submits a foreigner appointment to the add.do path and returns the reply to the scene listener.
 * The request goes out only when the message type is SUBMIT_FOREIGNER_ORDER. The reply is parsed
 * into the library's CommonResult rather than a screen-specific type. It then gets the same code
 * repair and duplicate-login handling.
 */
package com.meltavan.immigrationwh.network.scene.foreigner;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.network.scene.MyBaseScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.CommonResult;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class SubmitForeignerOrderScene extends MyBaseScene {


    public SubmitForeignerOrderScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        // For a different message type the switch ends without a request, and the listener is
        // never notified.
        switch (lmMsg.getiMsgType()){
            case MessageType.SUBMIT_FOREIGNER_ORDER: //提交外国人预约
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "wgr/wgrbaseinfo/add.do",
                        new CommonNetRequestListener() {
                            @Override
                            public void onCommonNetRequestCallback(String result) {
                                Log.e("提交外国人预约====", result);

                                CommonResult res = new Gson().fromJson(result, CommonResult.class);
                                // A null code becomes "-1" with a server-error text, so the caller
                                // always receives a non-null code.
                                if (res.getCode() == null) {
                                    res.setCode("-1");
                                    res.setMsg("服务器错误");
                                }
                                if (res.getCode() != null && res.getCode().equals("-9999")) {
                                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                                    res.setMsg("重复登录");
                                }

                                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                            }
                        });
                break;
        }
    }
}
