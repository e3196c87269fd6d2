/*
 * Holds one software-update record as plain fields with getters and setters and no logic of its
 * own. Because it is Serializable, a whole instance can be put into an Intent or Bundle extra.
 */
package com.meltavan.immigrationwh.function.update;

import java.io.Serializable;

/**
 * 软件更新信息
 */
public class VersionInfo implements Serializable {

    /**
     * Kept as text rather than a boolean, as enable is, so callers read the flag by comparing
     * strings.
     */
    private String force_update;
    /**
     * The only numeric field; it reads 0 if it is never set.
     */
    private int app_code;
    private String app_name;
    private String app_remark;
    private String app_version;
    private String bazaarname;
    private String devicetype;
    private String enable;
    private String id;
    private String update_url;

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public int getApp_code() {
        return app_code;
    }

    public void setApp_code(int app_code) {
        this.app_code = app_code;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_remark() {
        return app_remark;
    }

    public void setApp_remark(String app_remark) {
        this.app_remark = app_remark;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBazaarname() {
        return bazaarname;
    }

    public void setBazaarname(String bazaarname) {
        this.bazaarname = bazaarname;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    @Override
    public String toString() {
        // Prints all ten fields, but not in declaration order: app_code comes first and
        // force_update comes last.
        return "VersionInfo{" +
                "app_code=" + app_code +
                ", app_name='" + app_name + '\'' +
                ", app_remark='" + app_remark + '\'' +
                ", app_version='" + app_version + '\'' +
                ", bazaarname='" + bazaarname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", enable='" + enable + '\'' +
                ", id='" + id + '\'' +
                ", update_url='" + update_url + '\'' +
                ", force_update='" + force_update + '\'' +
                '}';
    }
}
