/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: a plain
 * stand-in for a sign-in service, which answers that signing in through it is not available.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Told how a sign-in (UMShareAPI.doOauthVerify) goes: onStart, then one of onComplete, onError
 * and onCancel. action tells what was asked (0: sign-in).
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
