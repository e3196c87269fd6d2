/*
 * Serializable record of nine public string fields with upper-case names, each reachable directly
 * or through a matching getter and setter. None is initialised, so each is null until assigned.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

public class OrderData implements Serializable {
    public String YWBH;        //业务编号
    public String YWLX;        //业务类型
    public String YWLXMC;      //业务名称
    public String SQSJ;        //申请时间
    /**
     * ZWXM has no label; it is stored and returned unchanged like the others.
     */
    public String ZWXM;
    public String LCBJ;        //流程标记
    public String SLZT;        //受理状态
    public String FJDZ;        //附件地址
    public String FJNAME;        //附件名称

    /**
     * Accessor names keep the field's capitals, e.g. getFJDZ. Under the JavaBeans naming rule a
     * name starting with two capitals is not lowercased, so the property name is FJDZ.
     */
    public String getFJDZ() {
        return FJDZ;
    }

    public String getFJNAME() {
        return FJNAME;
    }

    public String getLCBJ() {
        return LCBJ;
    }

    public String getSLZT() {
        return SLZT;
    }

    public String getSQSJ() {
        return SQSJ;
    }

    public String getYWBH() {
        return YWBH;
    }

    public String getYWLX() {
        return YWLX;
    }

    public String getYWLXMC() {
        return YWLXMC;
    }

    public String getZWXM() {
        return ZWXM;
    }

    public void setFJDZ(String FJDZ) {
        this.FJDZ = FJDZ;
    }

    public void setFJNAME(String FJNAME) {
        this.FJNAME = FJNAME;
    }

    public void setLCBJ(String LCBJ) {
        this.LCBJ = LCBJ;
    }

    public void setSLZT(String SLZT) {
        this.SLZT = SLZT;
    }

    public void setSQSJ(String SQSJ) {
        this.SQSJ = SQSJ;
    }

    public void setYWBH(String YWBH) {
        this.YWBH = YWBH;
    }

    public void setYWLX(String YWLX) {
        this.YWLX = YWLX;
    }

    public void setYWLXMC(String YWLXMC) {
        this.YWLXMC = YWLXMC;
    }

    public void setZWXM(String ZWXM) {
        this.ZWXM = ZWXM;
    }
}
