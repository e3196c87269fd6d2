package com.meltavan.immigrationwh.function.guide.bean;

/**
 * 功能指南栏目文章详情 实体类
 */
public class GuideDetailsInfo {

    /**
     * 取正文
     **/
    private String body;

    /**
     * HTML 正文，由 WebView 加载。Null until setBody has been called.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
