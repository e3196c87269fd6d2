/*
 * Loads the birthplace list from the born_place.xml asset with a SAX parser and keeps it in a
 * shared instance. Callers get the instance, call initProvinceDatas once, then read the list with
 * getBornPlaceModels.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.person_order.bean.BornPlaceModel;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 出生地工具类
 */
public class BornPlaceUtils {

    private static BornPlaceUtils instance = null;
    private Context context;

    private ArrayList<BornPlaceModel> bornPlaceModels;

    public BornPlaceUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily on the first call; later calls return it and ignore the context
     * they pass.
     */
    public static BornPlaceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BornPlaceUtils(context);
        }
        return instance;
    }

    public void initProvinceDatas() {
        AssetManager assets = context.getAssets();
        try {
            InputStream in = assets.open("born_place.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            BornPlaceXmlParserHandler handler = new BornPlaceXmlParserHandler();
            parser.parse(in, handler);
            in.close();
            // Reached only when parsing succeeds; any Throwable leaves the previous list in place,
            // which is null before the first successful load.
            bornPlaceModels = handler.getBornPlaceList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ArrayList<BornPlaceModel> getBornPlaceModels() {
        return bornPlaceModels;
    }
}
