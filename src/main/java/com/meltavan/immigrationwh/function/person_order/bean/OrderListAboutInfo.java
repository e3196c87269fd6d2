/*
 * Holds one page of orders together with the count across all pages, so comparing total against
 * the orders loaded so far tells a caller whether further pages remain.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

import java.util.ArrayList;

/**
 * <p>Description:         订单列表的数据：当前页的订单和订单总数        <p>
 */
public class OrderListAboutInfo {

    private int total;//所有页的记录总数
    private ArrayList<OrderInfo> list;//当前页的订单

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<OrderInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OrderInfo> list) {
        this.list = list;
    }
}
