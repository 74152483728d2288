// Stand-in for the JPush SDK (JPushInterface), written from this project's callers.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * No push service here: alias and tags are kept in memory, where getAlias and getTags read them.
 * The calls that start the service, its crash log and page statistics have nothing to do.
 */
public class JPushInterface {
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.clear();
        JPushInterface.tags.addAll(tags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return new HashSet<>(tags);
    }
}
