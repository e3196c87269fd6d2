/*
 * Serializable node of a column tree. Each node holds a name (lmmc), an id (lmid) and a parent id
 * (lmpid), plus child nodes of the same type in rows, so a whole subtree can travel as one Intent
 * extra.
 */
package com.meltavan.immigrationwh.function.guide.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuideTitleInfo implements Serializable {
    public String lmmc, lmid, lmpid;
    public ArrayList<GuideTitleInfo> rows;

    /**
     * 栏目名称
     *
     * @return
     */
    public String getLmmc() {
        return lmmc;
    }

    public void setLmmc(String lmmc) {
        this.lmmc = lmmc;
    }

    /**
     * 栏目ID
     *
     * @return
     */
    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    /**
     * 稿件列表
     *
     * @return
     */
    public ArrayList<GuideTitleInfo> getRows() {
        return rows;
    }

    public void setRows(ArrayList<GuideTitleInfo> rows) {
        this.rows = rows;
    }
}
