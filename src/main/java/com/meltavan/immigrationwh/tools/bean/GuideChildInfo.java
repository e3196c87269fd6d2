/*
 * Wraps a single package-private string, childItem, with a getter and a setter.
 */
package com.meltavan.immigrationwh.tools.bean;

/**
 * 功能指南item实体类
 */
public class GuideChildInfo {

    String childItem;

    public String getChildItem() {
        return childItem;
    }

    public void setChildItem(String childItem) {
        this.childItem = childItem;
    }
}
