package com.zensatia.purchaser.jpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Push registration: the alias is the shop id, the tags the shop's regions.
 */
public class JPushUtils {
    private static final int ALIAS_SEQUENCE = 1;

    public static void init(Context context) {
        JPushInterface.init(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, ALIAS_SEQUENCE, alias);
    }

    public static void delAlias(Context context) {
        JPushInterface.deleteAlias(context, ALIAS_SEQUENCE);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    public static void clearTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    public static void initCrash(Application application) {
        JPushInterface.initCrashHandler(application);
    }

    /**
     * Crash logs are sent by the crash handler, so this only makes sure it is set up.
     */
    public static void openCrashlog(Application application) {
        JPushInterface.initCrashHandler(application);
    }

    public static void startPage(Activity activity) {
        JPushInterface.onResume(activity);
    }

    public static void stopPage(Activity activity) {
        JPushInterface.onPause(activity);
    }
}
