/*
 * Fetches the order list and returns the parsed reply through the scene listener. run() sends the
 * message's parameter map and file name to the list path. The callback logs the raw text, parses
 * it into OrderListResult, fills in a missing code and flags the duplicate-login code. It then
 * calls onSceneComplete.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.person_order.bean.result.OrderListResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class OrderListScene extends MyBaseScene {

    public OrderListScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/appgrbzyy/yyxx/list",
                new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String result) {
                        Log.e("orderlist===", result);
                        OrderListResult res = new Gson().fromJson(result, OrderListResult.class);
                        // A missing code is set to "-1" with a server-error message, so the check
                        // below never compares a null code.
                        if (res.getCode() == null) {
                            res.setCode("-1");
                            res.setMsg("服务器错误");
                        }
                        if (res.getCode() != null && res.getCode().equals("-9999")) {
                            // For "-9999" the UI is told directly with ALREADY_LOGIN before the
                            // message text is replaced.
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                            res.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                    }
                });
    }
}
