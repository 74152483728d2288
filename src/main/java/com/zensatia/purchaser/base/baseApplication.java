package com.zensatia.purchaser.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.example.library.util.PreferenceUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application: sets up the settings store and, on a device, LeakCanary.
 */
public class baseApplication extends Application {
    public static baseApplication instance;
    /**
     * The order number of the WeChat payment in progress.
     */
    public final PayOrder orderBean = new PayOrder();
    private RefWatcher refWatcher = RefWatcher.DISABLED;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtil.init(this);
        // Not under Robolectric, and not in LeakCanary's own analyzer process.
        if (!"robolectric".equals(Build.FINGERPRINT) && !LeakCanary.isInAnalyzerProcess(this)) {
            refWatcher = LeakCanary.install(this);
        }
    }

    /**
     * RefWatcher.DISABLED when LeakCanary is not installed.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return ((baseApplication) context.getApplicationContext()).refWatcher;
    }

    public static class PayOrder {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
