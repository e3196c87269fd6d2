/*
 * Top node of the three-level address picker: each province has a name shown as its label, a code,
 * and the cities beneath it, each of which in turn holds districts.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 省份实体类（assets/city.xml），cityList为其下的城市
 */
public class ProvinceModel implements IPickerViewData {

    private String name;//名称
    private String zipcode;//行政区划代码
    private ArrayList<CityModel> cityList;//下属城市

    public ProvinceModel() {
    }

    /**
     * Leaves cityList null, so getCityList returns null until setCityList is called.
     */
    public ProvinceModel(String name, String zipcode) {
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
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityModel> cityList) {
        this.cityList = cityList;
    }

    /**
     * 地址选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
