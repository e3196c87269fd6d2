/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this project: a plain
 * stand-in for a sign-in service, which answers that signing in through it is not available.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a user could sign in with.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
