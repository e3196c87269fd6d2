/*
 * Serializable description of one image source. It holds a path or URI string in strFullPath, a
 * pathType code for how that string is to be read, a cache path, a cache file name, a target file
 * name and an int id. Plain getters and setters store and return each value unchanged.
 */
package com.meltavan.immigrationwh.tools.bean;

import java.io.Serializable;

/**
 * 本地图片实体类
 */
public class LocalImageInfo implements Serializable {

    /**
     * 本地图片
     */
    public final static int PATH_TYPE_LOCAL = 10000;
    /**
     * 网络图片
     */
    public final static int PATH_TYPE_WEB = 10001;
    /**
     * ContentProvider形式的uri的图片
     */
    public final static int PATH_TYPE_CONTENT_PROVIDER = 10002;
    /**
     * Asset里面的图片
     */
    public final static int PATH_TYPE_ASSETS = 10003;

    /**
     * 缓存的路径
     */
    private String cachePath;

    /**
     * 缓存的文件名字
     */
    private String catheFileName;
    /**
     * 想保存到文件里的名字
     */
    private String fileName;
    /**
     * layout_id
     */
    private int id;
    /**
     * 图片类型
     *
     * @see #PATH_TYPE_ASSETS
     * @see #PATH_TYPE_CONTENT_PROVIDER
     * @see #PATH_TYPE_LOCAL
     * @see #PATH_TYPE_WEB
     */
    private int pathType;

    /**
     * 路径
     */
    private String strFullPath;

    /**
     * Defaults pathType to PATH_TYPE_LOCAL, so an instance reports a local path unless setPathType
     * is called.
     */
    public LocalImageInfo() {
        pathType = PATH_TYPE_LOCAL;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCatheFileName() {
        return catheFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public int getPathType() {
        return pathType;
    }

    public String getStrFullPath() {
        return strFullPath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCatheFileName(String catheFileName) {
        this.catheFileName = catheFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores any int without a check; the only codes defined here are the four PATH_TYPE
     * constants, 10000 to 10003.
     */
    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public void setStrFullPath(String strFullPath) {
        this.strFullPath = strFullPath;
    }
}
