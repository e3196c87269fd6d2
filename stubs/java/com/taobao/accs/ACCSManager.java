/*
 * Stand-in for the ACCS channel of the Umeng push SDK (com.taobao.accs), written for this
 * project: a plain stand-in for a push service.
 */
package com.taobao.accs;

import android.content.Context;

/**
 * The push channel's shared state: the application context, set when PushAgent.getInstance is
 * first called.
 */
public class ACCSManager {

    public static Context mContext;

    private ACCSManager() {
    }
}
