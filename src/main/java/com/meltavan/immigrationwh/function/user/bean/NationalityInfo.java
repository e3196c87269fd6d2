/*
 * Holds one nationality entry as a display name and a code, and is Serializable so it can go into
 * an Intent or Bundle. UpdatenNationalityActivity lists and returns only display_name, so
 * fact_value goes unused there.
 */
package com.meltavan.immigrationwh.function.user.bean;

import java.io.Serializable;

/**
 *
 * 国籍（地区）实体类（assets/nationality_cn.json、nationality_en.json）
 *
 */
public class NationalityInfo implements Serializable {

    private String display_name;//显示名称
    private String fact_value;//国家（地区）代码

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getFact_value() {
        return fact_value;
    }

    public void setFact_value(String fact_value) {
        this.fact_value = fact_value;
    }

    /**
     * 同 getDisplay_name()
     */
    public String getDisplayName() {
        return display_name;
    }
}
