/*
 * Tree node of three public strings, lmpid, lmmc and lmid, whose rows list holds child nodes of
 * the same type, so columns can nest to any depth. lmpid has no accessor and is used as a field.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能指南栏目实体类
 */

public class GuideTitleInfo implements Serializable {
    /**
     * row里取LMMC 栏目名称
     * row里取LMID 栏目id
     */
    public String lmpid, lmmc, lmid;

    /**
     * Null until setRows is called; serialising a node also serialises its rows.
     */
    public ArrayList<GuideTitleInfo> rows;

    public String getLmid() {
        return lmid;
    }

    public String getLmmc() {
        return lmmc;
    }

    public ArrayList<GuideTitleInfo> getRows() {
        return rows;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public void setLmmc(String lmmc) {
        this.lmmc = lmmc;
    }

    public void setRows(ArrayList<GuideTitleInfo> rows) {
        this.rows = rows;
    }

}
