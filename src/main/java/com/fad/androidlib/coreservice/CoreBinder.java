package com.fad.androidlib.coreservice;

import android.os.Binder;

/**
 * 绑定者通过它取得核心服务。
 */
public class CoreBinder extends Binder {

    private CoreService service;

    public CoreBinder(CoreService service) {
        this.service = service;
    }

    public CoreService getService() {
        return service;
    }
}
