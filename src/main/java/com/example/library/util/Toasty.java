package com.example.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short plain toast; the caller shows it.
 */
public class Toasty {
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
