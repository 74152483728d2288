package com.zensatia.purchaser.Util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Input checks and exact arithmetic on decimal strings.
 */
public class CommonUtil {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * The sums and products below read empty or null text as 0 and give plain text, e.g.
     * add("10.5", "2") is "12.5".
     */
    public static String add(String a, String b) {
        return number(a).add(number(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return number(a).subtract(number(b)).toPlainString();
    }

    public static String multiply(String a, String b) {
        return number(a).multiply(number(b)).toPlainString();
    }

    /**
     * The text, or "" for null.
     */
    public static String isEmptyStr(String text) {
        return text == null ? "" : text;
    }

    private static BigDecimal number(String text) {
        return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }
}
