/*
 * Maps each lowercase ASCII letter to its uppercase form by position:
 * ReplacementTransformationMethod pairs LOWER[i] with UPPER[i], so both arrays must keep the same
 * length and order.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示时小写字母转为大写，输入框中保存的文字不变
 */
public class AutoCaseTransformationMethod extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
