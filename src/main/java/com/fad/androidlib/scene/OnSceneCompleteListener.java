package com.fad.androidlib.scene;

/**
 * Scene 执行结果的监听者（核心服务）。
 */
public interface OnSceneCompleteListener {

    /**
     * Scene 结束。notifyUi 为 true 时结果交给界面的 onMessageSolved。
     */
    void onSceneComplete(int msgType, Object result, boolean notifyUi);

    /**
     * 不结束当前消息，直接把结果交给界面（如 230 重复登录）。
     */
    void callbackUiDirect(int msgType, Object result);
}
