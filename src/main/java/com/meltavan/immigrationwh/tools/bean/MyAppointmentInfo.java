/*
 * Serializable appointment record of fourteen private string fields. Each field starts as an empty
 * string, so a getter returns "" rather than null until its setter runs. Setters store whatever
 * they receive, null included. Dates and flags are kept as strings, so nothing here parses or
 * checks their format.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 我的预约实体类
 */

public class MyAppointmentInfo implements Serializable{
    private String xm = "";      //姓名
    private String sfzh = "";    //护照号
    private String xb = "";      //性别
    private String zjhm = "";    //证件号码
    private String ywlx = "";    //业务类型
    private String slbz = "";    //受理标志
    private String yyxz = "";    //预约性质
    /**
     * ywid has no label; like the rest it starts empty and is stored as given.
     */
    private String ywid = "";
    private String fzrq = "";    //发证日期
    /**
     * yysbid has no label either and follows the same empty-string default.
     */
    private String yysbid = "";
    private String yzm = "";     //预约码
    private String sqrq = "";    //申请日期
    private String qzdz = "";     //取证地址
    private String gqbz = "";    //过期标志


    /**
     * Each getter returns the stored string unchanged, with no formatting or fallback.
     */
    public String getFzrq() {
        return fzrq;
    }

    public String getGqbz() {
        return gqbz;
    }

    public String getQzdz() {
        return qzdz;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getSlbz() {
        return slbz;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYwid() {
        return ywid;
    }

    public String getYwlx() {
        return ywlx;
    }

    public String getYysbid() {
        return yysbid;
    }

    public String getYyxz() {
        return yyxz;
    }

    public String getYzm() {
        return yzm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setFzrq(String fzrq) {
        this.fzrq = fzrq;
    }

    public void setGqbz(String gqbz) {
        this.gqbz = gqbz;
    }

    public void setQzdz(String qzdz) {
        this.qzdz = qzdz;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setSlbz(String slbz) {
        this.slbz = slbz;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public void setYysbid(String yysbid) {
        this.yysbid = yysbid;
    }

    public void setYyxz(String yyxz) {
        this.yyxz = yyxz;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
