/*
 * Carries a string cw and an int sqzt; sqzt is 0 until setSqzt is called.
 */
package com.meltavan.immigrationwh.tools.bean;

public class HkMacaoInfo {

    // "sqzt": 5   //审核状态
    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public int getSqzt() {
        return sqzt;
    }

    public void setSqzt(int sqzt) {
        this.sqzt = sqzt;
    }

    private String cw;
    private int sqzt;
}
