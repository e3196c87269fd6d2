/*
 * Holds one child option of a batch: its id, its parent batch's id, its name and whether it is
 * checked. pId links the child to its batch, so grouping children means comparing pId with the
 * batch's id.
 */
package com.meltavan.immigrationwh.tools.bean;

/**
 * 6.常见问题——》海关类型批次的子选项实体
 */
public class FormItemChildInfo {

    /**
     * 选项id
     */
    private int cId;
    /**
     * 所属批次（FormItemInfo）的id
     */
    private int pId;
    /**
     * 选项名称
     */
    private String cName;
    /**
     * 是否选中，初始为未选中
     */
    private boolean check;

    public int getcId() {
        return cId;
    }

    public int getpId() {
        return pId;
    }

    public String getcName() {
        return cName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
