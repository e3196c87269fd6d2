/*
 * Serializable holder for a single string, slfs, which is null until setSlfs is called.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 港澳委托办理办理方式Info
 */
public class HkMacaoProcessData implements Serializable {

    public String getSlfs() {
        return slfs;
    }

    public void setSlfs(String slfs) {
        this.slfs = slfs;
    }

    private String slfs;
}
