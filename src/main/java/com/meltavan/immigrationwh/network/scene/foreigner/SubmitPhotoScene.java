/*
 * Uploads an ID photo from the message's file path and returns the FileResult to the scene
 * listener. It calls commonRequstFile with a full URL built from NetConstants.URL plus
 * SUBMIT_PHOTO, as SubmitImgScene does with its own endpoint and log tag. The reply goes through
 * the same parse, code repair and duplicate-login steps.
 */
package com.meltavan.immigrationwh.network.scene.foreigner;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.user.bean.FileResult;
import com.meltavan.immigrationwh.network.scene.MyBaseScene;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.meltavan.immigrationwh.tools.constants.NetConstants;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class SubmitPhotoScene extends MyBaseScene {
    public SubmitPhotoScene(@NonNull LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        super(lmMsg, lisSceneComplete);
    }

    @Override
    public void run() {
        // The message's file path is passed here rather than its file name.
        commonNetInterface.commonRequstFile(lmMsg.getMapParams(), lmMsg.getFilePath(), NetConstants.URL + NetConstants.SUBMIT_PHOTO,
                new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String result) {
                        Log.e("证件照上传",result);
                        FileResult res = new Gson().fromJson(result, FileResult.class);
                        if (res.getCode()==null){
                            res.setCode("-1");
                            res.setMsg("服务器错误");
                        }
                        if (res.getCode()!=null && res.getCode().equals("-9999")){
                            // On "-9999" the direct UI callback comes before the message is
                            // replaced.
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, res);
                            res.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), res, true);
                    }
                });
    }
}
