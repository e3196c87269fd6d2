/*
 * Builds pickerview option pickers whose selection callback forwards the chosen indexes to a
 * listener of this class, and supplies the age list that such a picker can show.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 滚轮选择器
 */
public class RollSelectorUtils {

    /**
     * 最大可选年龄
     */
    private static final int MAX_AGE = 100;

    /**
     * 创建默认样式的条件选择器，选中结果交给 listener。调用方再 setPicker 设置数据并 show。
     */
    public static OptionsPickerView createDefaultOptionPicker(Context context, final OptionPickerViewListener listener) {
        // Only the selection callback is set, so all styling is the library default; with a null
        // listener a selection does nothing.
        return new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    listener.optionPickerViewBack(options1, option2, options3, v);
                }
            }
        }).build();
    }

    /**
     * 年龄数据 "1" 到 "100"
     */
    public static ArrayList<String> createNumData() {
        ArrayList<String> data = new ArrayList<>();
        // Entry i-1 holds String.valueOf(i), so the picker index for age a is a-1, e.g. index 0 is
        // "1" and index 99 is "100".
        for (int i = 1; i <= MAX_AGE; i++) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    public interface OptionPickerViewListener {
        void optionPickerViewBack(int options1, int option2, int options3, View v);
    }
}
