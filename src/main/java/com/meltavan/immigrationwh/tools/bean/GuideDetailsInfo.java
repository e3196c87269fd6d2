package com.meltavan.immigrationwh.tools.bean;

/**
 * 功能指南栏目文章详情 实体类
 */
public class GuideDetailsInfo {

    /**
     * 取正文
     **/
    private String zw;

    /**
     * Null until setZw has been called.
     */
    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }
}
