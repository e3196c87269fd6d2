/*
 * Holds one string, zw, through a getter and a setter; it is null until set.
 */
package com.meltavan.immigrationwh.tools.bean;

/**
 * 法律法规栏目文章详情 实体类
 */
public class LawDetailsInfo {
    /**
     * 取正文
     * */
    private String zw;

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }
}
