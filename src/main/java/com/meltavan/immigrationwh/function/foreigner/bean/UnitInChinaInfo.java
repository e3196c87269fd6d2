/*
 * Describes one work unit in China by its id, its name and its contact person, and lets a picker
 * list units by name.
 */
package com.meltavan.immigrationwh.function.foreigner.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 在华单位实体类
 */
public class UnitInChinaInfo implements IPickerViewData {

    /**
     * Only deptname appears in the picker; the id and the contact fields stay on the chosen object
     * for later use.
     */
    private String deptid;//单位id
    private String deptname;//单位名称
    private String linkman;//联系人
    private String linkman_phone;//联系人电话

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkman_phone() {
        return linkman_phone;
    }

    public void setLinkman_phone(String linkman_phone) {
        this.linkman_phone = linkman_phone;
    }

    /**
     * 单位选择器显示单位名称
     */
    @Override
    public String getPickerViewText() {
        return deptname;
    }
}
