/*
 * The leaf of the province, city, district address tree: unlike the levels above it, it has no
 * child list, only a name shown in the picker and its code.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 区县实体类（assets/city.xml）
 */
public class DistrictModel implements IPickerViewData {

    private String name;//名称
    private String zipcode;//行政区划代码

    public DistrictModel() {
    }

    /**
     * Sets both fields at once; the no-argument form leaves them null for setter-based filling.
     */
    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * 地址选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
