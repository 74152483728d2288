package com.example.library.util;

import android.app.Activity;

/**
 * Creating one closes the screen.
 */
public class MyQuit {
    public MyQuit(Activity activity) {
        activity.finish();
    }
}
