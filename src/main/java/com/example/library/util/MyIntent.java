package com.example.library.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Creating one starts the screen, with the extras when a bundle is given.
 */
public class MyIntent {
    public MyIntent(Context context, Class<?> cls) {
        this(context, cls, null);
    }

    public MyIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
