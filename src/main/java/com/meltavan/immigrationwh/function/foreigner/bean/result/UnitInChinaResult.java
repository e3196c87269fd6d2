/*
 * Response wrapper that adds a list of UnitInChinaInfo entries, held in data, to whatever
 * CommonResult already carries; the getter returns the stored list itself, which may be null.
 */
package com.meltavan.immigrationwh.function.foreigner.bean.result;

import com.meltavan.immigrationwh.function.foreigner.bean.UnitInChinaInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

public class UnitInChinaResult extends CommonResult {

    private ArrayList<UnitInChinaInfo> data;

    public ArrayList<UnitInChinaInfo> getData() {
        return data;
    }

    public void setData(ArrayList<UnitInChinaInfo> data) {
        this.data = data;
    }
}
