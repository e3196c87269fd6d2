package com.meltavan.immigrationwh.function.update;

import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         版本检查的请求接口封装bean类        <p>
 */
public class CheckVersionResult extends CommonResult {

    /**
     * 服务器上最新版本的信息；null until set, so callers check it before comparing app_code.
     */
    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }
}
