package com.zensatia.purchaser;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

/**
 * Starts the app in its host: mvn -q -B test -Dtest=StartApp -Dpurchaser.start=true.
 * It starts the backend stand-in on a free loopback port unless -Dpurchaser.server names one,
 * launches MainActivity, follows the screens it opens, prints the texts on the last one and
 * saves it to target/start.png. With -Dpurchaser.account=... -Dpurchaser.password=... it signs in
 * on the sign-in screen first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Dpurchaser.start=true the test is skipped rather than failed.
        assumeTrue(Boolean.getBoolean("purchaser.start"));
        ShopServer server = null;
        if (System.getProperty("purchaser.server") == null) {
            server = ShopServer.start(0);
            System.setProperty("purchaser.server", server.url());
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Long.getLong("purchaser.millis", 1500));
        screen = follow(screen);
        String account = System.getProperty("purchaser.account");
        // The form is filled only when an account is given and the current screen has the account
        // field.
        if (account != null && screen.findViewById(R.id.edit_login_account) != null) {
            ((TextView) screen.findViewById(R.id.edit_login_account)).setText(account);
            ((TextView) screen.findViewById(R.id.edit_login_pwd)).setText(System.getProperty("purchaser.password", ""));
            screen.findViewById(R.id.iv_login_submit).performClick();
            idle(Long.getLong("purchaser.millis", 1500));
            screen = follow(screen);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/start.png");
        if (server != null) server.stop();
    }

    /** Follows the screens that closing screens open, up to the one that stays. */
    private static Activity follow(Activity screen) throws Exception {
        Intent next;
        // getNextStartedActivity consumes each intent, so the loop stops at a screen that stays
        // open or at a finishing one that started nothing.
        while (screen.isFinishing() && (next = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            idle(Long.getLong("purchaser.millis", 1500));
        }
        return screen;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idles by wall-clock time, because replies come from other threads and reach the main
        // looper at unknown moments.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree. An empty TextView
        // prints its hint in brackets instead.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) System.out.println("  " + text);
            else if (hint != null) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
