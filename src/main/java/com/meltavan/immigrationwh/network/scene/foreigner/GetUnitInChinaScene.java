/*
 * Requests the list of units in China from findDeptList.do and returns a UnitInChinaResult to the
 * scene listener. run() switches on the message type and only sends the request for
 * GET_UNIT_IN_CHINA. The callback then logs, parses, repairs a missing code and flags "-9999" like
 * the other scenes.
 */
package com.meltavan.immigrationwh.network.scene.foreigner;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.foreigner.bean.result.UnitInChinaResult;
import com.meltavan.immigrationwh.network.scene.MyBaseScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class GetUnitInChinaScene extends MyBaseScene {

    public GetUnitInChinaScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        // Any other message type matches no case, so no request is sent and neither listener
        // method is called.
        switch (lmMsg.getiMsgType()){
            case MessageType.GET_UNIT_IN_CHINA://单位接口
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "wgr/wgrbaseinfo/findDeptList.do",
                        new CommonNetRequestListener() {
                            @Override
                            public void onCommonNetRequestCallback(String result) {
                                Log.e("在华单位====", result);
                                // Example: a reply with code "-9999" first triggers
                                // callbackUiDirect with ALREADY_LOGIN, then onSceneComplete with
                                // the duplicate-login message.
                                UnitInChinaResult res = new Gson().fromJson(result, UnitInChinaResult.class);
                                if (res.getCode() == null) {
                                    res.setCode("-1");
                                    res.setMsg("服务器错误");
                                }
                                if (res.getCode() != null && res.getCode().equals("-9999")) {
                                    lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                                    res.setMsg("重复登录");
                                }
                                // Inside this case getiMsgType() is GET_UNIT_IN_CHINA, so that is
                                // the type completion reports.
                                lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                            }
                        });
                break;
        }
    }
}
