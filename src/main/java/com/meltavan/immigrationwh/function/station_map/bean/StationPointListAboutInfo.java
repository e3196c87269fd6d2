/*
 * Wraps one page of branch rows with the total record count. total starts at 0 and list at null,
 * so list must be checked before iterating.
 */
package com.meltavan.immigrationwh.function.station_map.bean;

import java.util.ArrayList;

/**
 * 办证网点列表的数据：当前页的网点和网点总数
 */
public class StationPointListAboutInfo {

    private int total;//记录总数
    private ArrayList<StationPointInfo> list;//网点列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<StationPointInfo> getList() {
        return list;
    }

    public void setList(ArrayList<StationPointInfo> list) {
        this.list = list;
    }
}
