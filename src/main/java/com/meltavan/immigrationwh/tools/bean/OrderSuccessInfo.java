/*
 * Serializable record of twenty-four private string fields, set through setters and read through
 * getters. Only the default constructor exists, so each field is null until set. Dates and times
 * stay as strings in the formats their comments name, and nothing here parses or checks them.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 预约成功后信息实体类
 */

public class OrderSuccessInfo implements Serializable {

    private String brlxdh;          // 电话
    private String csrq;            // 出生日期，格式：年月日
    private String jzzdqr;          // 有效日期，格式：年月日
    private String jzzhm;           // 护照号
    private String jzzksrq;         // 签发日期，格式：年月日
    private String ly;              // 签发地点
    private String sfzh;            // 身份证（非中国籍则空）
    private String slbz;            // 预约类型
    /**
     * sqzjid has no label and is stored as given.
     */
    private String sqzjid;
    /**
     * timestr and yysj are independent fields; setting one never updates the other, so both must
     * be filled if both are read.
     */
    private String timestr;         // 预约时间，格式：年月日
    private String xb;              // 性别
    private String yhid;            // 用户ID
    private String yhlx;            // 用户类型
    private String ywm;             // 英文名的“CN”
    private String ywx;             // 英文名的“CN”
    private String ywxm;            // 英文名的“CN”
    /**
     * yyfjid has no label and is stored as given.
     */
    private String yyfjid;
    private String yyhid;           // 预约ID，查看或取消预约时需传入此值
    /**
     * yysbid has no label and is stored as given.
     */
    private String yysbid;
    private String yysj;            // 预约时间，格式：年月日 星期 时分
    private String yzm;             // 预约码
    private String zwm;             // 中文名的“CN”
    private String zwx;             // 中文名的“CN”
    private String zwxm;            // 中文名的“CN”

    /**
     * Each getter returns the field as stored, so it returns null if its setter was never called.
     */
    public String getBrlxdh() {
        return brlxdh;
    }

    public String getCsrq() {
        return csrq;
    }

    public String getJzzdqr() {
        return jzzdqr;
    }

    public String getJzzhm() {
        return jzzhm;
    }

    public String getJzzksrq() {
        return jzzksrq;
    }

    public String getLy() {
        return ly;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getSlbz() {
        return slbz;
    }

    public String getSqzjid() {
        return sqzjid;
    }

    public String getTimestr() {
        return timestr;
    }

    public String getXb() {
        return xb;
    }

    public String getYhid() {
        return yhid;
    }

    public String getYhlx() {
        return yhlx;
    }

    public String getYwm() {
        return ywm;
    }

    public String getYwx() {
        return ywx;
    }

    public String getYwxm() {
        return ywxm;
    }

    public String getYyfjid() {
        return yyfjid;
    }

    public String getYyhid() {
        return yyhid;
    }

    public String getYysbid() {
        return yysbid;
    }

    public String getYysj() {
        return yysj;
    }

    public String getYzm() {
        return yzm;
    }

    public String getZwm() {
        return zwm;
    }

    public String getZwx() {
        return zwx;
    }

    public String getZwxm() {
        return zwxm;
    }

    /**
     * Each setter stores its argument without trimming or validation.
     */
    public void setBrlxdh(String brlxdh) {
        this.brlxdh = brlxdh;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public void setJzzdqr(String jzzdqr) {
        this.jzzdqr = jzzdqr;
    }

    public void setJzzhm(String jzzhm) {
        this.jzzhm = jzzhm;
    }

    public void setJzzksrq(String jzzksrq) {
        this.jzzksrq = jzzksrq;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setSlbz(String slbz) {
        this.slbz = slbz;
    }

    public void setSqzjid(String sqzjid) {
        this.sqzjid = sqzjid;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public void setYwm(String ywm) {
        this.ywm = ywm;
    }

    public void setYwx(String ywx) {
        this.ywx = ywx;
    }

    public void setYwxm(String ywxm) {
        this.ywxm = ywxm;
    }

    public void setYyfjid(String yyfjid) {
        this.yyfjid = yyfjid;
    }

    public void setYyhid(String yyhid) {
        this.yyhid = yyhid;
    }

    public void setYysbid(String yysbid) {
        this.yysbid = yysbid;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public void setZwm(String zwm) {
        this.zwm = zwm;
    }

    public void setZwx(String zwx) {
        this.zwx = zwx;
    }

    public void setZwxm(String zwxm) {
        this.zwxm = zwxm;
    }
}
