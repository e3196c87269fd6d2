/*
 * Collects birthplace entries from a SAX parse: each place element becomes one BornPlaceModel
 * appended in document order, and getBornPlaceList hands back that same list once parsing has
 * finished.
 */
package com.meltavan.immigrationwh.tools.utils;

import com.meltavan.immigrationwh.function.person_order.bean.BornPlaceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * 解析assets/born_place.xml：place节点，属性name和dm（出生地代码）
 */
public class BornPlaceXmlParserHandler extends DefaultHandler {

    private ArrayList<BornPlaceModel> bornPlaceList = new ArrayList<>();

    public ArrayList<BornPlaceModel> getBornPlaceList() {
        return bornPlaceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Only the qualified name is compared, so other elements and their text are ignored, and a
        // missing name or dm attribute is stored as null.
        if (qName.equals("place")) {
            BornPlaceModel bornPlaceModel = new BornPlaceModel();
            bornPlaceModel.setName(attributes.getValue("name"));
            bornPlaceModel.setDm(attributes.getValue("dm"));
            bornPlaceList.add(bornPlaceModel);
        }
    }
}
