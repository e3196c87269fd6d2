/*
 * Response wrapper for one page of law-rule entries. data holds that page's list and the server's
 * total record count, and the two shortcut getters read through it.
 */
package com.meltavan.immigrationwh.function.guide.bean;

import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

public class LawRuleResult extends CommonResult {
    /**
     * Inner (non-static) class, so each instance belongs to an enclosing LawRuleResult.
     */
    public class LawRuleData {
        public ArrayList<LawRuleInfo> list;// 条目
        public int total;// 记录总数据

        public ArrayList<LawRuleInfo> getList() {
            return list;
        }

        public void setList(ArrayList<LawRuleInfo> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    private LawRuleData data;// 返回数据集

    public LawRuleData getData() {
        return data;
    }

    public void setData(LawRuleData data) {
        this.data = data;
    }

    /**
     * Both shortcuts dereference data, so they throw NullPointerException unless setData has
     * supplied a value.
     */
    public ArrayList<LawRuleInfo> getLawRuleInfo() {
        return data.getList();
    }

    public int getTotal() {
        return data.getTotal();
    }
}
