/*
 * One concrete Macao endorsement in the second picker column. It mirrors the Hong Kong class field
 * for field but shares no type with it beyond IPickerViewData. index and isLast are stored as
 * given, so the caller must put index 0 on a group's first item and isLast on its final one.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 澳门签注的具体签注实体类（按签注类型分组）
 */
public class MacaoEndorsementInfo implements IPickerViewData {

    private int index;//在所属签注类型中的序号，0表示一组的第一项
    private boolean isLast;//是否为一组的最后一项
    private String text;//显示文本
    private String timeCode;//有效次数代码
    private String unitNum;//有效期数值
    private String unit;//有效期单位

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    /**
     * Held as text, so any arithmetic on the validity period needs parsing first.
     */
    public String getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 签注选择器第二列显示的文本
     */
    @Override
    public String getPickerViewText() {
        return text;
    }
}
