/*
 * Pairs an endorsement category's display name with its code; the picker library lists categories
 * by name through getPickerViewText, and the code stays on the selected object.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 台湾签注类别实体类
 */
public class TaiwanEndorsementTypeInfo implements IPickerViewData {

    private String name;//名称
    private String code;//签注种类代码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
