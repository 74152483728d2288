/*
 * Covers sign-in on LoginActivity and what it stores, and the re-login prompt that appears when a
 * stored session is rejected. submit fills both fields and taps the button through tap, which
 * idles the main looper after each click. Results are read from PreferenceUtil, JPushInterface's
 * alias and tags, toasts and started intents. The last test stores a bogus token, lets
 * MainActivity and IntegralActivity fail their requests, and then checks that exactly one sign-in
 * screen and one prompt appear. It finishes by checking that confirming the prompt empties the
 * stored session.
 */
package com.zensatia.purchaser.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.example.library.util.PreferenceUtil;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.MainActivity;
import com.zensatia.purchaser.R;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sign in, its input checks, and the re-login prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * getData falls back to "missing", so an absent key can be told apart from one that was
     * cleared to "".
     */
    private static String pref(String key) {
        return String.valueOf(PreferenceUtil.getInstance().getData(key, "missing"));
    }

    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edit_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(password);
        tap(login.findViewById(R.id.iv_login_submit));
    }

    /** Clicks and lets ButterKnife's click debouncer re-enable clicks, as time between taps does. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seededAccountSignsInAndWrongPasswordStays() throws Exception {
        Backend.start();
        // Clearing the push alias and tags first means the checks after sign-in can only see
        // values that this sign-in set.
        JPushInterface.deleteAlias(null, 1);
        JPushInterface.cleanTags(null, 0);
        LoginActivity login = Backend.launch(LoginActivity.class, new Intent());

        // Each link's intent is taken off the list as it is checked, so the later null check after
        // a failed submit starts from an empty list.
        tap(login.findViewById(R.id.tv_login_pwd));
        assertEquals(FindPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login.findViewById(R.id.tv_regist));
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A wrong password for the seeded phone toasts an error, leaves the screen open, starts
        // nothing and stores no token.
        submit(login, Backend.PHONE, "654321");
        Backend.toast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("missing", pref("token"));

        submit(login, Backend.PHONE, Backend.PASSWORD);
        // Sign-in answers through the server, so the test waits for the screen to finish before
        // reading what was stored.
        Backend.until(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(32, pref("token").length());
        assertEquals("1001", pref("shop_id"));
        // create_time is stored as the shop's create_datetime string exactly as the server holds
        // it.
        assertEquals(Backend.server.state().getAsJsonObject("shop").get("create_datetime").getAsString(), pref("create_time"));
        assertEquals("1", pref("shop_is_review"));
        assertEquals("0", pref("is_recharge_member"));
        assertEquals("0", pref("is_reflect"));
        // The alias is the shop id 1001. The tags form a set of six region codes, each one
        // extending the one before it after the leading "2".
        assertEquals("1001", JPushInterface.getAlias());
        assertEquals(new HashSet<>(Arrays.asList("2", "44", "4401", "440106", "440106001", "440106001001")),
                JPushInterface.getTags());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token is one the server knows: home stays open and asks for no new sign-in.
        MainActivity main = Backend.launch(MainActivity.class, next);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void inputChecksStopBeforeAnyRequest() throws Exception {
        Backend.start();
        LoginActivity login = Backend.launch(LoginActivity.class, new Intent());
        // Each row gives an account, a password and the expected toast. A 5- and a 17-character
        // password sit just outside the 6..16 bounds, and "12800000000" fails the format check.
        String[][] cases = {
                {"", Backend.PASSWORD, "账号或密码不能为空"},
                {Backend.PHONE, "", "账号或密码不能为空"},
                {Backend.PHONE, "12345", "密码必须是6到16位"},
                {Backend.PHONE, "12345678901234567", "密码必须是6到16位"},
                {"12800000000", "123456", "手机号或邮箱格式不正确"},
        };
        for (String[] c : cases) {
            // Resetting first makes a case with no toast read null instead of the previous case's
            // text.
            ShadowToast.reset();
            submit(login, c[0], c[1]);
            Backend.settle();
            // The account and password form the assert message, so a failure names the case that
            // broke.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("missing", pref("token"));
    }

    /** Root views of the open "重新登录" prompts. */
    private static List<View> prompts() {
        List<View> found = new ArrayList<>();
        // The window manager's private mViews list holds the root of every added window, popups
        // included.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            TextView text = root.findViewById(R.id.tv_content_prompt);
            // Only attached roots whose tv_content_prompt reads 重新登录 are kept, so prompts already
            // closed are not counted.
            if (root.isAttachedToWindow() && text != null && "重新登录".contentEquals(text.getText())) found.add(root);
        }
        return found;
    }

    @Test
    public void invalidSessionLandsOnSignInWithOnePromptThatClearsTheSession() throws Exception {
        Backend.start();
        // A token the server does not know, plus shop fields, alias and tags, so that clearing
        // each of them can be observed later.
        PreferenceUtil.getInstance().saveData("token", "bogus");
        PreferenceUtil.getInstance().saveData("shop_id", "1001");
        PreferenceUtil.getInstance().saveData("shop_is_review", "1");
        PreferenceUtil.getInstance().saveData("is_recharge_member", "0");
        JPushInterface.setAlias(null, 1, "1001");
        JPushInterface.setTags(null, 0, new HashSet<>(Arrays.asList("2", "44")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 我的积分 opened before the replies land: all its requests fail too, yet one sign-in screen opens
        main.findViewById(R.id.tv_main_integral).performClick();
        // IntegralActivity is built from main's started intent, so its requests go out with the
        // bogus token as well.
        Robolectric.buildActivity(IntegralActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Backend.until(main::isFinishing);
        Backend.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in intent carries status 0, and no second sign-in intent follows despite
        // several failed requests.
        assertEquals(0, next.getIntExtra("status", -1));
        assertNull(shadowOf(main).getNextStartedActivity());

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Gaining, losing and regaining focus must still leave a single prompt open.
        controller.windowFocusChanged(true);
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        Backend.settle();
        List<View> shown = prompts();
        assertEquals(1, shown.size());
        // While the prompt is open the session values are still stored.
        assertEquals("1001", pref("shop_id"));

        TextView confirm = shown.get(0).findViewById(R.id.tv_confirm_prompt);
        assertEquals("知道了", confirm.getText().toString());
        // Confirming closes the prompt and clears every session key to "", removes the alias and
        // tags, and leaves the sign-in screen open.
        tap(confirm);
        assertTrue(prompts().isEmpty());
        assertEquals("", pref("token"));
        assertEquals("", pref("shop_id"));
        assertEquals("", pref("shop_is_review"));
        assertEquals("", pref("is_recharge_member"));
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
        assertFalse(controller.get().isFinishing());
    }
}
