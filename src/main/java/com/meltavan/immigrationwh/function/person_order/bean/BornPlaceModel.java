/*
 * One birthplace entry for a picker: the library asks getPickerViewText for the label, which is
 * the name, while dm rides along unseen so the chosen entry's code can be read back.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 出生地实体类（assets/born_place.xml）
 */
public class BornPlaceModel implements IPickerViewData {

    private String name;//名称
    private String dm;//出生地代码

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
