package com.fad.androidlib.entity;

import android.content.Context;

import com.fad.androidlib.scene.BaseScene;

import java.util.Map;

/**
 * 本地消息：由界面交给核心服务，核心服务按消息携带的 Scene 类执行请求。
 */
public class LocalMessage {

    private Context context;
    private int iMsgType;
    private Class<? extends BaseScene> sceneClass;
    private Map mapParams;
    private String fileName;

    /**
     * @param context    发送者
     * @param iMsgType   消息类型
     * @param sceneClass 处理消息的 Scene
     * @param mapParams  请求参数
     * @param fileName   上传文件的本地路径，无文件时为 null
     */
    public LocalMessage(Context context, int iMsgType, Class<? extends BaseScene> sceneClass, Map mapParams, String fileName) {
        this.context = context;
        this.iMsgType = iMsgType;
        this.sceneClass = sceneClass;
        this.mapParams = mapParams;
        this.fileName = fileName;
    }

    public Context getContext() {
        return context;
    }

    public int getiMsgType() {
        return iMsgType;
    }

    public Class<? extends BaseScene> getSceneClass() {
        return sceneClass;
    }

    public Map getMapParams() {
        return mapParams;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return fileName;
    }
}
