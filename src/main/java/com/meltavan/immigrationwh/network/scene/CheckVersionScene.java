/*
 * Asks the update endpoint about the app version and parses the reply into a CheckVersionResult.
 * It then sends that result to the scene listener under the incoming message type.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.update.CheckVersionResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class CheckVersionScene extends MyBaseScene {

    public CheckVersionScene(@NonNull LocalMessage localMessage, OnSceneCompleteListener onSceneCompleteListener) {
        super(localMessage, onSceneCompleteListener);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/appuser/appinfo/appupdate.do", new CommonNetRequestListener() {
            @Override
            public void onCommonNetRequestCallback(String ret) {
                Log.e("检查更新===", ret);
                CheckVersionResult result = new Gson().fromJson(ret, CheckVersionResult.class);
                // A missing code is replaced with "-1" and a server-error message, so the "-9999"
                // test below never meets null.
                if (result.getCode() == null) {
                    result.setCode("-1");
                    result.setMsg("服务器错误");
                }
                // "-9999" raises ALREADY_LOGIN directly to the UI before the message text is
                // overwritten.
                if (result.getCode() != null && result.getCode().equals("-9999")) {
                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                    result.setMsg("重复登录");
                }
                // Reported after both checks, whichever of them matched.
                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
            }
        });
    }
}
