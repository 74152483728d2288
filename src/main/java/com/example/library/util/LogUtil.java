package com.example.library.util;

import android.util.Log;

/**
 * Error log under one tag. logOn also turns on leak watching in the screens.
 */
public class LogUtil {
    public static boolean logOn = true;
    private static final String TAG = "purchaser";

    public static void e(String msg) {
        if (logOn) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
