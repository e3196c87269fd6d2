/*
 * Loads a province, city and district hierarchy from the city.xml asset with a SAX parser and
 * serves it as flat and nested lists. initProvinceDatas has to succeed first: until then the three
 * lists are null, getItem1Data returns null and the other getters throw. Levels are linked by
 * zip-code prefixes: a city belongs to the province sharing its first two characters, and a
 * district to the city sharing its first four. getItem2Data and getItem3Data rebuild their nested
 * lists from the flat lists on every call.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.person_order.bean.CityModel;
import com.meltavan.immigrationwh.function.person_order.bean.DistrictModel;
import com.meltavan.immigrationwh.function.person_order.bean.ProvinceModel;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 描述：实例化省市区三级JavaBean列表
 */
public class ProvinceCityUtils {

    private Context context;

    private static ProvinceCityUtils instance = null;

    /**
     * Later calls return the instance built with the first context and ignore their argument.
     */
    public static ProvinceCityUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ProvinceCityUtils(context);
        }
        return instance;
    }

    /**
     * Public, so callers can also build separate instances that do not share the singleton's data.
     */
    public ProvinceCityUtils(Context context) {
        this.context = context;
    }

    private ArrayList<ProvinceModel> provinceList;
    private ArrayList<CityModel> cityModels;
    private ArrayList<DistrictModel> districtModels;

    /**
     * Any failure, such as a missing asset or bad XML, is printed and swallowed, leaving the lists
     * unchanged.
     */
    public void initProvinceDatas() {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("city.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            CityXmlParserHandler handler = new CityXmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getProvince();
            cityModels = handler.getCity();
            districtModels = handler.getDistrict();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the first four characters of both zip codes, so each code must have at least four
     * or substring throws; city 110100 selects districts whose code begins with 1101.
     */
    public ArrayList<DistrictModel> getDistrictModels(String cityZipCode) {
        ArrayList<DistrictModel> districtModelList = new ArrayList<DistrictModel>();
        for (DistrictModel districtModel : districtModels) {
            if (cityZipCode.substring(0, 4).equals(districtModel.getZipcode().substring(0, 4))) {
                districtModelList.add(districtModel);
            }
        }
        return districtModelList;
    }

    private ArrayList<ProvinceModel> item1 = new ArrayList<>();
    /**
     * Returns the parsed list itself, so changes made by the caller show up in later getItem2Data
     * and getItem3Data results.
     */
    public ArrayList<ProvinceModel> getItem1Data() {
        return provinceList;
    }

    private ArrayList<ArrayList<CityModel>> item2 = new ArrayList<>();
    /**
     * Builds one city list per province, in province order, keyed on the first two zip-code
     * characters. Each call builds a new list.
     */
    public ArrayList<ArrayList<CityModel>> getItem2Data() {
        item2 = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel provinceModel = provinceList.get(i);
            ArrayList<CityModel> cityModelList = new ArrayList<>();
            for (int j = 0; j < cityModels.size(); j++) {
                CityModel cityModel = cityModels.get(j);
                // Each province gets a list even when no city matches, so index i lines up with
                // getItem1Data.
                if (provinceModel.getZipcode().substring(0, 2).equals(cityModel.getZipcode().substring(0,2))){
                    cityModelList.add(cityModel);
                }
            }
            item2.add(cityModelList);
        }
        return item2;
    }

    private ArrayList<ArrayList<ArrayList<DistrictModel>>> item3 = new ArrayList<>();
    /**
     * Nested as province, then city, then district. Cities are picked by the same two-character
     * test in the same order as getItem2Data, so [i][j] lines up in both. Each call builds a new
     * list.
     */
    public ArrayList<ArrayList<ArrayList<DistrictModel>>> getItem3Data() {
        item3 = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel provinceModel = provinceList.get(i);
            ArrayList<ArrayList<DistrictModel>> item3Layer2 = new ArrayList<>();
            for (int j = 0; j < cityModels.size(); j++) {
                CityModel cityModel = cityModels.get(j);
                if (provinceModel.getZipcode().substring(0, 2).equals(cityModel.getZipcode().substring(0, 2))) {
                    ArrayList<DistrictModel> item3Layer1 = new ArrayList<>();
                    // Each call costs provinces × cities × districts prefix comparisons.
                    for (int k = 0; k < districtModels.size(); k++) {
                        DistrictModel districtModel = districtModels.get(k);
                        if (cityModel.getZipcode().substring(0, 4).equals(districtModel.getZipcode().substring(0, 4))) {
                            item3Layer1.add(districtModel);
                        }
                    }
                    item3Layer2.add(item3Layer1);
                }
            }
            item3.add(item3Layer2);
        }
        return item3;
    }
}
