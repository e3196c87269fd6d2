/*
 * Lets a single-choice list show any option through getContentText.
 */
package com.meltavan.immigrationwh.function.person_order.bean;

/**
 * 单选项的基类，子类提供显示的文本
 */
public abstract class BaseSingleChooseInfo {
    public abstract String getContentText(); //选项显示的文本
}
