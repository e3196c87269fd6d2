/*
 * Submits a password change to "/appuser/appuser/upps.do" with the message's parameters and file
 * name, and parses the reply into a CommonResult. It fills in "-1" and a server-error text when
 * the code is missing and forwards code "-9999" to the ALREADY_LOGIN callback. It then reports the
 * result under the message's type.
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
 * @className ModificationPwdScene
 * @description 修改密码Scene
 */

public class ModificationPwdScene extends MyBaseScene {

    public ModificationPwdScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {

        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/appuser/appuser/upps.do", new CommonNetRequestListener(){
            @Override
            public void onCommonNetRequestCallback(String s) {
                Log.e("修改密码===", s);
                Gson gson = new Gson();
                // Only the code and message of the reply are needed, so the generic CommonResult
                // is enough; Gson ignores any other fields it finds.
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

    }
}
