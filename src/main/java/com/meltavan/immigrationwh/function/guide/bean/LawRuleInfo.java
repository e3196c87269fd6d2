/*
 * Holds one law or regulation entry: an id, the title shown for it and the page address to open;
 * each field has a plain getter and setter.
 */
package com.meltavan.immigrationwh.function.guide.bean;

/**
 * 法律法规列表条目的实体类
 */
public class LawRuleInfo {

    private String id;//条目id
    private String title;//标题
    private String skip_url;//点击后打开的网页地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkip_url() {
        return skip_url;
    }

    public void setSkip_url(String skip_url) {
        this.skip_url = skip_url;
    }
}
