/*
 * Extends CommonResult with one StationPointListAboutInfo payload; getData returns null until
 * setData stores a value.
 */
package com.meltavan.immigrationwh.function.station_map.bean;

import com.fad.androidlib.entity.CommonResult;

public class StationPointListResult extends CommonResult {

    private StationPointListAboutInfo data;

    public StationPointListAboutInfo getData() {
        return data;
    }

    public void setData(StationPointListAboutInfo data) {
        this.data = data;
    }
}
