/*
 * One option of a foreigner-application picker. Options are grouped by pId, the picker shows name
 * through getPickerViewText, and submit_name carries the value for the chosen option.
 */
package com.meltavan.immigrationwh.function.foreigner.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 外国人申请的选择数据（assets/foreigner_order_data.json）
 * pId分组："1"居住事由，"2"居留目的，"3"证件类型，"4"现持证件，"5"护照类别
 */
public class ForeignerSelectDataInfo implements IPickerViewData {

    private String pId;//所属分组
    private String name;//显示名称
    private String submit_name;//提交给服务器的值

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubmit_name() {
        return submit_name;
    }

    public void setSubmit_name(String submit_name) {
        this.submit_name = submit_name;
    }

    /**
     * 选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        // The shown text can differ from submit_name, so the value to submit comes from
        // getSubmit_name and not from this.
        return name;
    }
}
