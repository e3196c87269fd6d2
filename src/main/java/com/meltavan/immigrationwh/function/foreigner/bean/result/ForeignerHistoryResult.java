/*
 * Reads a history response that puts list and total either at the top level or inside data. Both
 * getters test only the top-level list, so a top-level total that arrives without a top-level list
 * is ignored and data's total is used instead.
 */
package com.meltavan.immigrationwh.function.foreigner.bean.result;

import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerHistoryInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

/**
 * 外国人申请历史的返回结果
 * list和total可能在顶层，也可能在data里；顶层没有list时取data里的
 */
public class ForeignerHistoryResult extends CommonResult {

    private ArrayList<ForeignerHistoryInfo> list;
    /**
     * 记录总数（所有页），不一定等于list.size()
     */
    private int total;
    private ForeignerHistoryData data;

    public ArrayList<ForeignerHistoryInfo> getList() {
        // For example, with list absent and data holding 3 rows this returns those 3 rows; with
        // both absent it returns null.
        if (list == null && data != null) {
            return data.getList();
        }
        return list;
    }

    public void setList(ArrayList<ForeignerHistoryInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        // The test is on list rather than on total, so the list and the total returned come from
        // the same level.
        if (list == null && data != null) {
            return data.getTotal();
        }
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ForeignerHistoryData getData() {
        return data;
    }

    public void setData(ForeignerHistoryData data) {
        this.data = data;
    }

    public static class ForeignerHistoryData {
        private int total;
        private ArrayList<ForeignerHistoryInfo> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<ForeignerHistoryInfo> getList() {
            return list;
        }

        public void setList(ArrayList<ForeignerHistoryInfo> list) {
            this.list = list;
        }
    }
}
