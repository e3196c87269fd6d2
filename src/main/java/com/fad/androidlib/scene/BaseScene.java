package com.fad.androidlib.scene;

import com.fad.androidlib.entity.LocalMessage;

/**
 * 一次请求的执行者。核心服务按 LocalMessage 携带的类创建它并调用 run()。
 */
public abstract class BaseScene implements Runnable {

    protected LocalMessage lmMsg;
    protected OnSceneCompleteListener lisSceneComplete;

    public BaseScene(LocalMessage lmMsg, OnSceneCompleteListener lisSceneComplete) {
        this.lmMsg = lmMsg;
        this.lisSceneComplete = lisSceneComplete;
    }

    @Override
    public abstract void run();
}
