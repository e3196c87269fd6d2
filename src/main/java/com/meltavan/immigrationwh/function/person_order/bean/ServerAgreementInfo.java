/*
 * Holds the service agreement's HTML content as one mutable string, null until setContent is
 * called.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

/**
 * <p>Description:         服务协议实体类        <p>
 */
public class ServerAgreementInfo {

    private String content;//协议内容（HTML）

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
