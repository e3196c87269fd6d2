/*
 * Parses the nations.xml asset into a list of NationInfo with a SAX handler and keeps it in a
 * shared instance. Call initDatas before getNationInfos; until a load succeeds, the getter returns
 * null.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.meltavan.immigrationwh.function.person_order.bean.NationInfo;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 民族工具类
 *
 */
public class NationUtils {

    private static NationUtils instance = null;

    private Context context;

    private ArrayList<NationInfo> nationInfos;

    public NationUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on the first call only; the context given by later calls is not used.
     */
    public static NationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NationUtils(context);
        }
        return instance;
    }

    public void initDatas() {
        AssetManager assets = context.getAssets();
        try {
            InputStream in = assets.open("nations.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            NationXmlParserHandler handler = new NationXmlParserHandler();
            parser.parse(in, handler);
            in.close();
            // Assigned only after a full parse; a thrown error is printed and the earlier list is
            // kept.
            nationInfos = handler.getNations();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ArrayList<NationInfo> getNationInfos() {
        return nationInfos;
    }
}
