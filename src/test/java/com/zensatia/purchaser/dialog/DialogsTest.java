/*
 * Checks four dialogs and popups by creating each one directly inside a FindPwdActivity that the
 * @Before method opens. Each test drives the dialog's buttons or touches and records what reaches
 * the callback passed to its constructor. It then checks that the dialog closes and, for the
 * fragment dialogs, that they survive a recreate of the screen. Backend.settle runs between steps
 * so that posted work has finished before the asserts read the views.
 */
package com.zensatia.purchaser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.home.bean.HomeAdverisementBean;
import com.zensatia.purchaser.mine.activity.FindPwdActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The dialogs no screen of this part opens, each created by the test inside an app screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The controller is kept so a test can recreate the host screen while a dialog is open; screen
     * then still points at the first instance.
     */
    private ActivityController<FindPwdActivity> controller;
    private FindPwdActivity screen;

    @Before
    public void openScreen() throws Exception {
        // Backend.start comes before the activity is built, and settle afterwards lets the
        // screen's own startup work finish before any dialog is added on top.
        Backend.start();
        controller = Robolectric.buildActivity(FindPwdActivity.class, new Intent()).setup();
        screen = controller.get();
        Backend.settle();
    }

    /**
     * The popups show at their own unattached view, so no token of theirs; the framework gives the
     * sub-window the screen's token. Robolectric accepts any token, so check it is the screen's.
     */
    private void assertShownOverScreen(PopupWindow pop) {
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().isShown());
        // The popup's content root carries WindowManager.LayoutParams, and the token in them is
        // the one the popup window was actually added with.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams();
        assertEquals(screen.getWindow().getDecorView().getWindowToken(), lp.token);
    }

    /**
     * The view under id must be a TextView or the cast throws, which fails the test.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void addCommodityShowsGoodsKeepsCountInBoundsAndHandsItOn() throws Exception {
        List<Long> got = new ArrayList<>();
        // Traced through the asserts: "1250" shows as 12.50, 3 is the stock in 库存3箱, and 2 is both
        // the starting count and the minimum. The 0 makes the label 加入购物车, while the 1 used below
        // makes it 立即购买. The lambda collects each confirmed count.
        Detail_addcommodityDialog dialog = new Detail_addcommodityDialog("", "1250", "箱", 2, 3, 0, (v, n) -> got.add(n));
        dialog.show(screen.getSupportFragmentManager(), "add");
        Backend.settle();
        Dialog d = dialog.getDialog();
        assertTrue(d.isShowing());
        assertEquals("12.50", text(d, R.id.dialog_add_commodity_money));
        assertEquals("库存3箱", text(d, R.id.dialog_add_commodity_stock));
        assertEquals("加入购物车", text(d, R.id.dialog_add_add));
        EditText num = d.findViewById(R.id.dialog_add_num);
        assertEquals("2", num.getText().toString());

        View plus = d.findViewById(R.id.dialog_add_plus), minus = d.findViewById(R.id.dialog_add_reduce);
        // The count steps 2 to 3. A second plus at 3, which is the stock, keeps 3 and only toasts.
        // Two minus taps go 3 to 2 and then stop at 2 with the minimum toast.
        plus.performClick();
        assertEquals("3", num.getText().toString());
        plus.performClick();
        Backend.toast("已达到库存上限");
        assertEquals("3", num.getText().toString());
        minus.performClick();
        minus.performClick();
        Backend.toast("已到最小购买数量");
        assertEquals("2", num.getText().toString());

        // Typed counts skip the buttons' checks; confirm refuses them and stays open.
        View confirm = d.findViewById(R.id.dialog_add_add);
        num.setText("9");
        confirm.performClick();
        Backend.toast("已达到库存上限");
        num.setText("1");
        confirm.performClick();
        Backend.toast("最小购买数量为2");
        // Neither refused count reached the callback, and the dialog is still on screen for a
        // corrected entry.
        assertTrue(got.isEmpty());
        assertTrue(d.isShowing());

        // 3 lies within 2..3, so it is handed on as a Long. The dialog is then dismissed and its
        // fragment removed from the manager under the tag "add".
        num.setText("3");
        confirm.performClick();
        Backend.settle();
        assertEquals(Arrays.asList(3L), got);
        assertFalse(d.isShowing());
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("add"));

        Detail_addcommodityDialog buy = new Detail_addcommodityDialog("", "100", "件", 1, 5, 1, (v, n) -> { });
        buy.show(screen.getSupportFragmentManager(), "buy");
        Backend.settle();
        assertEquals("立即购买", text(buy.getDialog(), R.id.dialog_add_add));

        // A rotation while it shows recreates the screen and the dialog with it.
        controller.recreate();
        Backend.settle();
        // After recreate the new activity's fragment manager has restored the "buy" dialog by its
        // tag, and the restored dialog is showing again.
        assertTrue(((Detail_addcommodityDialog) controller.get().getSupportFragmentManager().findFragmentByTag("buy")).getDialog().isShowing());
    }

    @Test
    public void advertisementShowsAPageABeanAndHandsOnTheTappedOne() throws Exception {
        List<HomeAdverisementBean> ads = new ArrayList<>();
        // Two beans with an empty image string are enough for the banner to have a child at
        // position 1.
        for (int i = 0; i < 2; i++) {
            HomeAdverisementBean ad = new HomeAdverisementBean();
            ad.image = "";
            ads.add(ad);
        }
        List<Integer> got = new ArrayList<>();
        // The popup is never told to show; it appears from its constructor, so only a settle comes
        // before the checks.
        Dialog_Advertisement_Home pop = new Dialog_Advertisement_Home(screen, ads, (v, p) -> got.add(p));
        Backend.settle();
        assertShownOverScreen(pop);
        BGABanner banner = pop.getContentView().findViewById(R.id.home_advertisement_bga);
        // Tapping the banner's second child hands position 1 to the callback and dismisses the
        // popup.
        banner.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), got);
        assertFalse(pop.isShowing());

        Dialog_Advertisement_Home again = new Dialog_Advertisement_Home(screen, ads, (v, p) -> got.add(p));
        Backend.settle();
        // The close button dismisses the popup without calling the callback, so got keeps only the
        // earlier 1.
        again.getContentView().findViewById(R.id.home_advertisement_close).performClick();
        Backend.settle();
        assertFalse(again.isShowing());
        assertEquals(1, got.size());
    }

    @Test
    public void discountShowsItsTextAndClosesOnRefuseOrTouch() throws Exception {
        // PwDiscount also shows itself on construction and puts the passed text into
        // pw_discount_content.
        PwDiscount pop = new PwDiscount(screen, "满100减10", v -> { });
        Backend.settle();
        assertShownOverScreen(pop);
        assertEquals("满100减10", ((TextView) pop.getContentView().findViewById(R.id.pw_discount_content)).getText().toString());
        pop.getContentView().findViewById(R.id.pw_discount_refuse).performClick();
        Backend.settle();
        assertFalse(pop.isShowing());

        PwDiscount touched = new PwDiscount(screen, "x", v -> { });
        Backend.settle();
        // A single ACTION_DOWN at (5, 5) on the content view is enough to dismiss this popup.
        touched.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(touched.isShowing());
    }

    @Test
    public void mineDialogHandsOnTheTypedNameAndCancelCloses() throws Exception {
        List<String> got = new ArrayList<>();
        // MineDialog needs an explicit show, unlike the popups above. On confirm it passes the
        // typed name to the consumer and closes.
        MineDialog dialog = new MineDialog(screen, got::add);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("小王超市");
        dialog.findViewById(R.id.tv_confirm_prompt).performClick();
        assertEquals(Arrays.asList("小王超市"), got);
        assertFalse(dialog.isShowing());

        MineDialog cancelled = new MineDialog(screen, got::add);
        cancelled.show();
        ((EditText) cancelled.findViewById(R.id.et_name)).setText("不要");
        // Cancel closes without passing the typed text, so got still holds one name.
        cancelled.findViewById(R.id.tv_cancel_prompt).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(1, got.size());
    }
}
