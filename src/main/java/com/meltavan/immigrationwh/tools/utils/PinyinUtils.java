/*
 * Turns Chinese text into uppercase toneless pinyin, expanding polyphonic characters into every
 * reading combination joined by commas, and counts the distinct readings in such a string; the
 * counting method is meant to take the first method's output.
 */
package com.meltavan.immigrationwh.tools.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 汉字转拼音工具类
 */
public class PinyinUtils {

    /**
     * 汉字转大写拼音，不带声调，ü写作V。
     * 各字的拼音直接连写；含多音字时返回整串所有读音的组合，用","隔开，
     * 如"长乐"返回"CHANGLE,CHANGYUE,ZHANGLE,ZHANGYUE"。非汉字原样转大写。
     *
     * @param chinese 汉字
     * @return 拼音
     */
    public static String getPinyinToUpperCase(String chinese) {
        // Null yields an empty string, which NumPolyphone then counts as 0.
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        //已拼好的前缀组合
        Set<String> results = new LinkedHashSet<>();
        // One empty prefix seeds the product, so the first character's readings become the first
        // combinations; an empty input leaves only "" and the method returns an empty string.
        results.add("");
        for (char c : chinese.toCharArray()) {
            //当前字的读音，去掉声调后重复的只留一个
            Set<String> readings = new LinkedHashSet<>();
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters pinyin4j gives no reading for, such as digits, Latin letters or
            // punctuation, and a failed lookup, keep the character itself, uppercased, as their
            // only reading.
            if (pinyins == null || pinyins.length == 0) {
                readings.add(String.valueOf(c).toUpperCase());
            } else {
                for (String pinyin : pinyins) {
                    readings.add(pinyin);
                }
            }

            // Cross product of every prefix with every reading: readings counted r1, r2, … give up
            // to r1×r2×… strings, so "长乐" with 2 and 2 gives 4, and long names with several
            // polyphones grow fast; the LinkedHashSet keeps first-seen order and drops identical
            // joins.
            Set<String> next = new LinkedHashSet<>();
            for (String prefix : results) {
                for (String reading : readings) {
                    next.add(prefix + reading);
                }
            }
            results = next;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String result : results) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(result);
        }
        return stringBuilder.toString();
    }

    /**
     * 读音个数
     *
     * @param pinyin getPinyinToUpperCase的结果
     * @return 以","隔开的不同读音个数
     */
    public static int NumPolyphone(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return 0;
        }
        Set<String> readings = new LinkedHashSet<>();
        // Duplicates count once, so "A,A" gives 1; String.split drops trailing empty pieces, so
        // "," alone gives 0.
        for (String reading : pinyin.split(",")) {
            readings.add(reading);
        }
        return readings.size();
    }
}
