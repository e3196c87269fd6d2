/*
 * Calls the cancel endpoint once, using the message's params and file name. It parses the JSON
 * reply into a CommonResult and reports it under the message's own type.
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

public class CancelPersonOrderScene extends MyBaseScene {

    public CancelPersonOrderScene(@NonNull LocalMessage localMessage, OnSceneCompleteListener onSceneCompleteListener) {
        super(localMessage, onSceneCompleteListener);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/appgrbzyy/yyxx/cancel", new CommonNetRequestListener() {
            @Override
            public void onCommonNetRequestCallback(String ret) {
                Log.e("取消预约===", ret);
                CommonResult result = new Gson().fromJson(ret, CommonResult.class);
                // A reply without a code gets "-1" and a fixed server-error message, so code is
                // non-null from here on.
                if (result.getCode() == null) {
                    result.setCode("-1");
                    result.setMsg("服务器错误");
                }
                // Code "-9999" sends ALREADY_LOGIN to the UI first; the message text is replaced
                // only after that call.
                if (result.getCode() != null && result.getCode().equals("-9999")) {
                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                    result.setMsg("重复登录");
                }
                // Completion is reported in every case, including the two rewritten ones above.
                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
            }
        });
    }
}
