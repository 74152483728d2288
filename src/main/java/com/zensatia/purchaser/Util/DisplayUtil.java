/*
 * Converts dp to whole pixels by display density; the added 0.5 rounds, e.g. 10 dp at 2.75 gives
 * 28 px.
 */
package com.zensatia.purchaser.Util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
