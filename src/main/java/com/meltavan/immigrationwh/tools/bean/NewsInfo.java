/*
 * Serializable news entry with nine public fields, each readable directly or through accessors.
 * The seven-argument constructor fills the strings from id to ggmc and leaves news null and isnews
 * 0. The no-argument constructor leaves every string null.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 新闻公告实体类
 */
public class NewsInfo implements Serializable {
    public String id;
    public String fjurl;
    public String createdate;
    public String creater;
    public String fbsj;
    public String ggnr;
    public String ggmc;
    public String news;
    /**
     * isnews is the only int field and is 0 until setIsnews is called.
     */
    public int isnews;

    public NewsInfo() {
    }

    /**
     * Arguments follow the field order id, fjurl, createdate, creater, fbsj, ggnr, ggmc; news and
     * isnews have no constructor slot.
     */
    public NewsInfo(String id, String fjurl, String createdate, String creater, String fbsj, String ggnr, String ggmc) {
        this.id = id;
        this.fjurl = fjurl;
        this.createdate = createdate;
        this.creater = creater;
        this.fbsj = fbsj;
        this.ggnr = ggnr;
        this.ggmc = ggmc;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreater() {
        return creater;
    }

    public String getFbsj() {
        return fbsj;
    }

    public String getFjurl() {
        return fjurl;
    }

    public String getGgmc() {
        return ggmc;
    }

    public String getGgnr() {
        return ggnr;
    }

    public String getId() {
        return id;
    }

    public int getIsnews() {
        return isnews;
    }

    public String getNews() {
        return news;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public void setFjurl(String fjurl) {
        this.fjurl = fjurl;
    }

    public void setGgmc(String ggmc) {
        this.ggmc = ggmc;
    }

    public void setGgnr(String ggnr) {
        this.ggnr = ggnr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsnews(int isnews) {
        this.isnews = isnews;
    }

    public void setNews(String news) {
        this.news = news;
    }
}
