/*
 * One travel-reason choice for a picker: name is the label returned by getPickerViewText, and code
 * is kept alongside it for the selected entry; both start null.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 因私短期出国（境）事由类别实体类
 */
public class CjsyInfo implements IPickerViewData {

    private String name;//事由名称
    private String code;//事由代码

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
