/*
 * Collects every nation element seen during a SAX parse into a list, one NationInfo per element in
 * document order, carrying its name and dm attributes; the caller runs the parse with this handler
 * and reads the result afterwards through getNations.
 */
package com.meltavan.immigrationwh.tools.utils;

import com.meltavan.immigrationwh.function.person_order.bean.NationInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * 解析assets/nations.xml：nation节点，属性name和dm（民族代码）
 */
public class NationXmlParserHandler extends DefaultHandler {

    private ArrayList<NationInfo> nations = new ArrayList<>();

    public ArrayList<NationInfo> getNations() {
        return nations;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Other elements are ignored, and an absent attribute leaves that field null, as
        // Attributes.getValue returns null for it.
        if (qName.equals("nation")) {
            NationInfo nationInfo = new NationInfo();
            nationInfo.setName(attributes.getValue("name"));
            nationInfo.setDm(attributes.getValue("dm"));
            nations.add(nationInfo);
        }
    }
}
