package com.zensatia.purchaser.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as text.
 */
public class DateUtil {

    /**
     * The day that lies days from today as yyyy-MM-dd; -30 is thirty days ago.
     */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Now in the pattern.
     */
    public static String getDay(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 1 when a is after b, 2 when equal, 3 when before; 0 when either does not parse.
     */
    public static int timeCompare(String a, String b, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            int result = format.parse(a).compareTo(format.parse(b));
            return result > 0 ? 1 : result == 0 ? 2 : 3;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The time in milliseconds, or 0 when the text does not parse.
     */
    public static long getStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The time in milliseconds as text.
     */
    public static String dateToStamp(String text, String pattern) throws ParseException {
        return String.valueOf(new SimpleDateFormat(pattern).parse(text).getTime());
    }
}
