/*
 * Pairs a title with a list of GuideChildInfo items. The list starts as an empty ArrayList, so
 * getItems returns non-null unless setItems is given null.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.util.ArrayList;
import java.util.List;

public class GuideGroupInfo {

    private String title;
    private List<GuideChildInfo> items = new ArrayList<>();

    public List<GuideChildInfo> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<GuideChildInfo> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
