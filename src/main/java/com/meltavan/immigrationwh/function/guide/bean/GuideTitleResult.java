/*
 * Response wrapper whose data is a list of GuideTitleInfo nodes. toString prints the list through
 * ArrayList's own toString, which calls each element's toString.
 */
package com.meltavan.immigrationwh.function.guide.bean;

import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

public class GuideTitleResult extends CommonResult {
    private ArrayList<GuideTitleInfo> data;

    public ArrayList<GuideTitleInfo> getData() {
        return data;
    }

    public void setData(ArrayList<GuideTitleInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GuideTitleResult{" +
                "data=" + data +
                '}';
    }
}
