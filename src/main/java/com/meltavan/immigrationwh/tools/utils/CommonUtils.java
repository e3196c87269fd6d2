/*
 * Static helpers that share only precompiled patterns: regex checks for form input, an input
 * filter for name fields, date formatting, ViewFlipper page turns with slide animations, chunked
 * logging, and reading asset text, which the JSON loaders in this package pass to Gson.
 */
package com.meltavan.immigrationwh.tools.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.commonwidget.EditTextWithDel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 常用工具：输入校验、日期、ViewFlipper 翻页、长日志
 */
public class CommonUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 只含字母和数字，且两者都有
    private static final Pattern NUM_AND_CHARACTER = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[A-Za-z0-9]+$");
    /**
     * Covers the common CJK Unified Ideographs range only, so an empty string fails because of the
     * +, and the middle dot allowed by LimitInputTextWatcher also fails here.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    // 外国人姓名只保留英文字母和空格
    private static final Pattern NOT_NAME_CHARACTER = Pattern.compile("[^A-Za-z ]");

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 是否为大陆11位手机号
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && PHONE.matcher(phoneNumber).matches();
    }

    /**
     * 是否只由字母和数字组成，且同时含有字母和数字
     */
    public static boolean checkNumAndCharacter(String str) {
        return str != null && NUM_AND_CHARACTER.matcher(str).matches();
    }

    /**
     * 是否全部为汉字
     */
    public static boolean checkNameChese(String name) {
        return name != null && CHINESE.matcher(name).matches();
    }

    /**
     * 去掉英文字母和空格以外的字符
     */
    public static String StringFilter(String str) {
        // Unlike the checks above, str must not be null; for example "Li Ming-2" becomes "Li
        // Ming".
        return NOT_NAME_CHARACTER.matcher(str).replaceAll("");
    }

    /**
     * 姓名输入框不接受空格、数字、符号和表情，原有的过滤器保留。
     * 非汉字的文字由页面的文本监听提示并清除。
     */
    public static void limitInput(EditTextWithDel editText) {
        // Keeps only characters for which Character.isLetter is true, which includes Chinese
        // characters and Latin letters, so digits, spaces, punctuation and the surrogate halves of
        // emoji are dropped from each inserted chunk.
        InputFilter letterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetter(c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the source as typed
                return changed ? sb.toString() : null;
            }
        };
        // The existing filters are copied and this one is appended after them, so calling the
        // method twice on one field adds the filter twice.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = letterFilter;
        editText.setFilters(filters);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * date 之后 day 天的日期，格式 yyyy-MM-dd
     */
    public static String getAfterDateByCustom(Date date, int day) {
        // Calendar.add rolls over month and year ends, for example adding 3 days to the 30th of a
        // 31-day month gives the 2nd of the next month; a negative day goes backward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 当前系统时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getSystemDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 显示下一页：新页从右侧滑入，当前页向左滑出
     */
    public static void viewFlipperShowNext(Context context, ViewFlipper viewFlipper) {
        viewFlipper.setInAnimation(context, R.anim.slide_right_in);
        viewFlipper.setOutAnimation(context, R.anim.slide_left_out);
        viewFlipper.showNext();
    }

    /**
     * 显示上一页：上一页从左侧滑入，当前页向右滑出
     */
    public static void viewFlipperShowPrevious(Context context, ViewFlipper viewFlipper) {
        viewFlipper.setInAnimation(context, R.anim.slide_left_in);
        viewFlipper.setOutAnimation(context, R.anim.slide_right_out);
        viewFlipper.showPrevious();
    }

    /**
     * 分段打印长日志，每段 showCount 个字符
     */
    public static void showLargeLog(String logContent, int showCount, String tag) {
        if (logContent == null) {
            Log.e(tag, "null");
            return;
        }
        // A non-positive showCount would never advance the loop below, so it logs the whole text
        // in one call, as does text that fits in one chunk.
        if (showCount <= 0 || logContent.length() <= showCount) {
            Log.e(tag, logContent);
            return;
        }
        // For example, 10 characters with showCount 4 are logged as chunks of 4, 4 and 2
        // characters.
        for (int i = 0; i < logContent.length(); i += showCount) {
            Log.e(tag, logContent.substring(i, Math.min(logContent.length(), i + showCount)));
        }
    }

    /**
     * 读取 assets 下的文本文件（UTF-8），读取失败时返回已读到的内容
     */
    public static String getAssetText(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The asset is decoded as UTF-8 and read line by line; readLine strips the line
            // breaks, so the returned text has its lines joined with no separator.
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
