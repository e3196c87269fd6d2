/*
 * Fetches a station point list from the bzwdlist.do path and returns a StationPointListResult to
 * the scene listener. The request carries the message's parameter map and file name. The callback
 * logs the reply, parses it, repairs a missing code and reports the duplicate-login code before
 * the final completion call.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.station_map.bean.StationPointListResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class StationPointScene extends MyBaseScene {

    public StationPointScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/qmyyfjxx/bzwdlist.do",
                new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String result) {
                        Log.e("分局列表===", result);
                        StationPointListResult res = new Gson().fromJson(result, StationPointListResult.class);
                        // Gson leaves code null when the field is absent from the reply, so "-1"
                        // and a server-error message are filled in.
                        if (res.getCode() == null) {
                            res.setCode("-1");
                            res.setMsg("服务器错误");
                        }
                        if (res.getCode() != null && res.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                            res.setMsg("重复登录");
                        }
                        // Completion carries the type from the incoming message, so the caller can
                        // match the reply to its request.
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                    }
                });
    }
}
