package com.zensatia.purchaser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.library.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

/**
 * Test support: a fresh backend stand-in per test, the app pointed at it through its server
 * setting, a signed-in account, and a main looper run until replies land.
 */
public final class Backend {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    public static ShopServer server;

    private Backend() {
    }

    /** Starts a fresh stand-in, a fresh event bus (the bus outlives a test's activities) and clicks. */
    public static ShopServer start() throws Exception {
        if (server != null) server.stop();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ButterKnife re-enables clicks from a main-looper task that a test ending right after a
        // click never runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // One io thread: requests sent together reply in the order they were sent.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        server = ShopServer.start(0);
        System.setProperty("purchaser.server", server.url());
        return server;
    }

    /** Signs the seeded account in on the server and stores the session as the app does. */
    public static void signIn() throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(server.url() + "user/login")
                .post(new FormBody.Builder().add("phone", PHONE).add("password", PASSWORD).build()).build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject data = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            PreferenceUtil.getInstance().saveData("token", data.get("token").getAsString());
            JsonObject shop = data.getAsJsonObject("shop");
            PreferenceUtil.getInstance().saveData("shop_id", shop.get("id").getAsString());
            PreferenceUtil.getInstance().saveData("create_time", shop.get("create_datetime").getAsString());
        }
    }

    /** Runs the main looper until the condition holds (replies land there), failing after 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, for replies that should change nothing. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Builds and shows the activity, then waits for the requests it sent at start. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Waits until the given text is the latest toast. */
    public static void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
