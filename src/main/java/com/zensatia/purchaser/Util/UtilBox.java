package com.zensatia.purchaser.Util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and phone text, double-click guard, keyboard.
 */
public class UtilBox {
    private static long lastClickTime;

    /**
     * Fen to yuan with two decimals: "1250" is "12.50", "-500" is "-5.00", empty or null is
     * "0.00".
     */
    public static String moneyFormat(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan text, as moneyFormat.
     */
    public static String formatPrice(String fen) {
        return moneyFormat(fen);
    }

    /**
     * An 11-digit number with its middle four digits masked: 138****5678. Other text is kept.
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return CommonUtil.isEmptyStr(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * True when the previous call was less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static void hintKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
