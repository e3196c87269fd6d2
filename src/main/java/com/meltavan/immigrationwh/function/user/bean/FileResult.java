/*
 * Extends CommonResult with two places for an upload's key: a top-level key string and a nested
 * FileData object that holds its own key. Both start null, so a reader picks the place that
 * matches the upload kind and checks data for null first.
 */
package com.meltavan.immigrationwh.function.user.bean;

import com.fad.androidlib.entity.CommonResult;

/**
 * 文件上传的返回结果
 * 通用上传（头像、反馈图片）读取顶层的key，外国人照片上传读取data.key
 */
public class FileResult extends CommonResult {

    /**
     * 上传文件的key，null表示上传失败
     */
    private String key;

    private FileData data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public FileData getData() {
        return data;
    }

    public void setData(FileData data) {
        this.data = data;
    }

    public static class FileData {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
