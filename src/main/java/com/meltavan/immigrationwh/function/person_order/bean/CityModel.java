/*
 * A city node in the three-level address picker: it carries a name and a code, shows the name as
 * its label, and holds the district list one level below it.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 城市实体类（assets/city.xml），districtList为其下的区县
 */
public class CityModel implements IPickerViewData {

    private String name;//名称
    private String zipcode;//行政区划代码
    private ArrayList<DistrictModel> districtList;//下属区县

    public CityModel() {
    }

    /**
     * Leaves districtList null, so getDistrictList returns null until setDistrictList is called.
     */
    public CityModel(String name, String zipcode) {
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
     * Hands back the stored list itself, so edits made by a caller change this city's districts.
     */
    public ArrayList<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    /**
     * 地址选择器显示名称
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
