/*
 * Wraps one page of messages with the total count across all pages. total starts at 0 and list at
 * null, so an unset list must be checked before iterating.
 */
package com.meltavan.immigrationwh.function.user.bean;

import java.util.ArrayList;

/**
 *
 * 我的消息列表的数据：当前页的消息和消息总数
 *
 */
public class MessageListAboutInfo {

    private int total;//记录总数
    private ArrayList<MessageInfo> list;//当前页的消息

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<MessageInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MessageInfo> list) {
        this.list = list;
    }
}
