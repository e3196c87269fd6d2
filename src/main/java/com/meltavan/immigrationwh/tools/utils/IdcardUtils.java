/*
 * Validates 18-digit mainland identity numbers and derives age and gender from them. validateCard
 * applies its checks in order: digit pattern, province prefix, a real birth date in digits 7 to 14
 * that is not in the future, and the weighted check digit. getAgeByIdCard and getGenderByIdCard
 * call it first and return a sentinel when it fails.
 */
package com.meltavan.immigrationwh.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 身份证工具类（十八位公民身份号码，GB 11643-1999）
 */
public class IdcardUtils {

    /**
     * 省、自治区、直辖市代码（身份证前两位）
     */
    private static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15",//北京 天津 河北 山西 内蒙古
            "21", "22", "23",//辽宁 吉林 黑龙江
            "31", "32", "33", "34", "35", "36", "37",//上海 江苏 浙江 安徽 福建 江西 山东
            "41", "42", "43", "44", "45", "46",//河南 湖北 湖南 广东 广西 海南
            "50", "51", "52", "53", "54",//重庆 四川 贵州 云南 西藏
            "61", "62", "63", "64", "65");//陕西 甘肃 青海 宁夏 新疆

    /**
     * 前十七位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和对11取模后对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号码：18位，前两位为省级代码，出生日期合法且不晚于今天，校验码正确。
     * 校验码X不区分大小写。
     *
     * @param idCard 身份证号码
     * @return 是否合法
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String card = idCard.trim().toUpperCase();
        if (!card.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        if (!PROVINCE_CODES.contains(card.substring(0, 2))) {
            return false;
        }
        Date birthday = getBirthday(card);
        if (birthday == null || birthday.after(new Date())) {
            return false;
        }
        return getCheckCode(card.substring(0, 17)) == card.charAt(17);
    }

    /**
     * 根据身份证号码计算周岁
     *
     * @param idCard 身份证号码
     * @return 周岁，号码不合法时返回-1
     */
    public static int getAgeByIdCard(String idCard) {
        if (!validateCard(idCard)) {
            return -1;
        }
        String card = idCard.trim();
        // Digits 7 to 10 hold the birth year and digits 11 to 14 the month and day as MMDD, which
        // is compared numerically with today's month*100+day.
        int birthYear = Integer.parseInt(card.substring(6, 10));
        int birthMonthDay = Integer.parseInt(card.substring(10, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birthYear;
        // For example, birth MMDD 1215 with today 0301 gives 301 < 1215, so the plain year
        // difference is reduced by one; on the birthday itself the values are equal and no year is
        // taken off.
        int nowMonthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        //今年生日还没到
        if (nowMonthDay < birthMonthDay) {
            age--;
        }
        return age;
    }

    /**
     * 根据身份证号码获取性别代码，与其它性别选项一致：1男，2女
     *
     * @param idCard 身份证号码
     * @return "1"或"2"，号码不合法时返回""
     */
    public static String getGenderByIdCard(String idCard) {
        if (!validateCard(idCard)) {
            return "";
        }
        //第十七位顺序码，奇数为男，偶数为女
        int order = idCard.trim().charAt(16) - '0';
        return order % 2 == 1 ? "1" : "2";
    }

    /**
     * 取出生日期，日期不存在时返回null
     */
    private static Date getBirthday(String card) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13, or day 31 in a 30-day
        // month, instead of rolling them into the next month.
        sdf.setLenient(false);
        try {
            return sdf.parse(card.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按前十七位计算校验码
     */
    private static char getCheckCode(String card17) {
        int sum = 0;
        for (int i = 0; i < card17.length(); i++) {
            // Each of the first 17 digits is multiplied by its weight from POWER, and the sum mod
            // 11 indexes CHECK_CODES; for example, a remainder of 2 gives 'X' and a remainder of 0
            // gives '1'.
            sum += (card17.charAt(i) - '0') * POWER[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
