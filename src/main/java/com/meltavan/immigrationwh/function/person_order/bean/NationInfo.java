/*
 * One ethnic group entry for a picker: name is the label getPickerViewText hands back, and dm
 * travels with it so the chosen entry's code can be read back.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 民族实体类（assets/nations.xml）
 */
public class NationInfo implements IPickerViewData {

    private String name;//名称
    private String dm;//民族代码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    /**
     * 选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
