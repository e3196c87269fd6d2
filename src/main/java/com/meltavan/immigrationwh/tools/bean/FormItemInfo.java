/*
 * Holds a group identified by id and pName together with its list of FormItemChildInfo entries.
 * items stays null until setItems is called, and the getter returns the stored list itself.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.util.ArrayList;

/**
 * 6.常见问题——》海关类型批次实体
 */
public class FormItemInfo {

    private String id;
    private String pName;

    private ArrayList<FormItemChildInfo> items;

    public ArrayList<FormItemChildInfo> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public String getpName() {
        return pName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(ArrayList<FormItemChildInfo> items) {
        this.items = items;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }
}
