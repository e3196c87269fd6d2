package com.fad.androidlib.activity;

/**
 * Activity 把收到的消息转给当前显示的 Fragment。
 */
public interface ActivityToFragmentListener {

    void onActivityBaseMessageSolved(int messageType, Object ret);
}
