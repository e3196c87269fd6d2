/*
 * Describes one branch that can be booked on a given date: fjid identifies it, fjname labels it
 * and yysj holds the date string. getPickerViewText returns fjname, so the place picker lists
 * branches by name while the id travels with the selected object.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * <p>Description:         办证地点（某日期可预约的分局）实体类        <p>
 */
public class TransactPlaceInfo implements IPickerViewData {

    private String fjid;//分局id
    private String fjname;//分局名称
    private String yysj;//预约日期，前10位为yyyy-MM-dd

    public String getFjid() {
        return fjid;
    }

    public void setFjid(String fjid) {
        this.fjid = fjid;
    }

    public String getFjname() {
        return fjname;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    /**
     * 地点选择器显示分局名称
     */
    @Override
    public String getPickerViewText() {
        return fjname;
    }
}
