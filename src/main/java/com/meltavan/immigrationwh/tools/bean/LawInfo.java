/*
 * Serializable record of four public strings, each readable directly or through accessors. The
 * three-argument constructor fills lmmc, lmid and cjsj and leaves zw null for setZw.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 法律法规实体类
 *         1.获取栏目——》为法律法规列表
 */
public class LawInfo implements Serializable {

    public String cjsj;
    public String lmid;
    public String lmmc;
    public String zw;

    public LawInfo() {
    }

    /**
     * Arguments come in the order lmmc, lmid, cjsj, not the field declaration order, so callers
     * must match this order.
     */
    public LawInfo(String lmmc, String lmid, String cjsj) {
        this.lmmc = lmmc;
        this.lmid = lmid;
        this.cjsj = cjsj;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getLmid() {
        return lmid;
    }

    public String getLmmc() {
        return lmmc;
    }

    public String getZw() {
        return zw;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public void setLmmc(String lmmc) {
        this.lmmc = lmmc;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }
}
