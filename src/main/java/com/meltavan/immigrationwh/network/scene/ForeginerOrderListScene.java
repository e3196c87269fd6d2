/*
 * Requests the foreign applicant's application history from "wgr/wgrbaseinfo/findlist.do" with the
 * message's parameters and file name, and turns the JSON reply into a ForeignerHistoryResult. A
 * reply with no code is marked "-1" with a server-error text. Code "-9999" first triggers the
 * ALREADY_LOGIN callback, and the result is still delivered through onSceneComplete with the
 * originating message type.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;

import com.meltavan.immigrationwh.function.foreigner.bean.result.ForeignerHistoryResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.utils.CommonUtils;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

/**
 * @className ForeginerOrderListScene
 * @description 外国人申请历史
 */

public class ForeginerOrderListScene extends MyBaseScene {

    public ForeginerOrderListScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
    }

    @Override
    public void run() {
        commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "wgr/wgrbaseinfo/findlist.do", new CommonNetRequestListener(){
            @Override
            public void onCommonNetRequestCallback(String s) {
                CommonUtils.showLargeLog(s, 100, "外国人申请历史===");
                Gson gson = new Gson();
                ForeignerHistoryResult result = gson.fromJson(s, ForeignerHistoryResult.class);
                if(result.getCode() == null) {
                    result.setCode("-1");
                    result.setMsg("服务器错误");
                }
                if(result.getCode() != null && result.getCode().equals("-9999")) {
                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                    result.setMsg("重复登录");
                }
                // The listener gets the result on every path that parses, including the
                // repeat-login case, so callers must check the code themselves.
                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
            }
        });
    }
}
