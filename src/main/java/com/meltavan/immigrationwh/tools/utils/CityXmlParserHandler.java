/*
 * Builds province, city and district data from one SAX parse in two forms at once: three flat
 * lists in document order, and a nested tree in which each city is added to the province element
 * enclosing it and each district to the enclosing city. provinceModel and cityModel track the
 * currently open parent elements, and endElement clears them, so an element outside any parent
 * lands only in its flat list.
 */
package com.meltavan.immigrationwh.tools.utils;

import com.meltavan.immigrationwh.function.person_order.bean.CityModel;
import com.meltavan.immigrationwh.function.person_order.bean.DistrictModel;
import com.meltavan.immigrationwh.function.person_order.bean.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * 解析assets/city.xml：province、city、district三级节点，属性name和zipcode。
 * 三级分别放进平铺的列表，ProvinceCityUtils再按zipcode前缀归属上级。
 */
public class CityXmlParserHandler extends DefaultHandler {

    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();//省
    private ArrayList<CityModel> cityList = new ArrayList<>();//市
    private ArrayList<DistrictModel> districtList = new ArrayList<>();//区县

    private ProvinceModel provinceModel;//当前省
    private CityModel cityModel;//当前市

    public ArrayList<ProvinceModel> getProvince() {
        return provinceList;
    }

    public ArrayList<CityModel> getCity() {
        return cityList;
    }

    public ArrayList<DistrictModel> getDistrict() {
        return districtList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel(attributes.getValue("name"), attributes.getValue("zipcode"));
            provinceModel.setCityList(new ArrayList<CityModel>());
            provinceList.add(provinceModel);
        } else if (qName.equals("city")) {
            cityModel = new CityModel(attributes.getValue("name"), attributes.getValue("zipcode"));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
            cityList.add(cityModel);
            // A city met outside any province element has no current province, so it is kept only
            // in cityList.
            if (provinceModel != null) {
                provinceModel.getCityList().add(cityModel);
            }
        } else if (qName.equals("district")) {
            DistrictModel districtModel = new DistrictModel(attributes.getValue("name"), attributes.getValue
                    ("zipcode"));
            districtList.add(districtModel);
            if (cityModel != null) {
                cityModel.getDistrictList().add(districtModel);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Clearing the current parent here keeps a later sibling from being attached to a parent
        // element that has already closed.
        if (qName.equals("province")) {
            provinceModel = null;
        } else if (qName.equals("city")) {
            cityModel = null;
        }
    }
}
