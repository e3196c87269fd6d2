/*
 * Holds one feedback image as two strings, a local path and a display address, and both start as
 * the empty string rather than null.
 */
package com.meltavan.immigrationwh.function.user.bean;

/**
 *
 * 意见反馈的图片实体类
 * 新建的实例img_url为""，表示列表末尾的添加图片项
 *
 */
public class FeedBackImgInfo {

    private String path = "";//本地图片路径，用于上传
    private String img_url = "";//显示用的图片地址

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
