/*
 * Follows a points exchange from the goods screen through the count dialog to
 * ConfirmeOrderActivity and the submit, reading the results back from Backend.server.state().
 * openDialog signs in, loads IntegralDetailActivity for a goods id, waits until the name text is
 * filled and opens the "integral" DialogFragment. The dialog's confirm starts
 * ConfirmeOrderActivity with order_type 5, the goods id and the count. Submitting there moves
 * points on the server and opens IntegralOrderActivity. Another test goes straight to the confirm
 * screen with a count whose cost is more than the held points.
 */
package com.zensatia.purchaser.home.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.order.activity.IntegralOrderActivity;
import com.zensatia.purchaser.shopcart.activity.ConfirmeOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Exchange — the goods, the count dialog, the confirm screen in points, the submit. */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both fields are set by openDialog and used after it returns; controller lets a test recreate
     * the screen while the dialog is open.
     */
    private ActivityController<IntegralDetailActivity> controller;
    private IntegralDetailActivity detail;

    /** Opens the goods (seed: 3 挂面 least 2 stock 100 150 points; 17 毛巾 least 2 stock 75) and its dialog. */
    private Dialog openDialog(String id) throws Exception {
        Backend.start();
        Backend.signIn();
        controller = Robolectric.buildActivity(IntegralDetailActivity.class, new Intent().putExtra("id", id)).setup();
        detail = controller.get();
        // An empty name means the goods request has not answered yet; opening the dialog before
        // then would give it no least or stock to work with.
        Backend.until(() -> !text(detail, R.id.tv_integral_detail_name).isEmpty());
        detail.findViewById(R.id.tv_integral_detail_exchange).performClick();
        Backend.settle();
        // The dialog is looked up by the "integral" tag the exchange button uses, and its Dialog
        // is returned for direct taps.
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("integral")).getDialog();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, so the next assert
     * sees its result.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangeSpendsPointsAndOpensPendingOrders() throws Exception {
        Dialog dialog = openDialog("3");
        assertEquals("挂面 1kg", text(detail, R.id.tv_integral_detail_name));
        assertEquals("150积分", text(detail, R.id.tv_integral_detail_integral));
        assertEquals("库存100包", text(detail, R.id.tv_integral_detail_stock));
        assertEquals("价值 ￥8.90", text(detail, R.id.tv_integral_detail_price));
        // The dialog opens at the goods' least count of 2 and labels its confirm 立即兑换.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.dialog_add_num)).getText().toString());
        assertEquals("立即兑换", ((TextView) dialog.findViewById(R.id.dialog_add_add)).getText().toString());
        // Plus takes the count from 2 to 3. Confirm then closes the dialog and starts
        // ConfirmeOrderActivity with the goods id and that count.
        tap(dialog, R.id.dialog_add_plus);
        tap(dialog, R.id.dialog_add_add);
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmeOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("order_type"));
        assertEquals("3", next.getStringExtra("goods"));
        assertEquals("3", next.getStringExtra("num"));

        ConfirmeOrderActivity confirm = Backend.launch(ConfirmeOrderActivity.class, next);
        // 3 × 150 points gives the 450 total, and the balance title shows the 5000 points held.
        // Both come from requests, so the test waits for them.
        Backend.until(() -> "450".equals(text(confirm, R.id.tv_price_confrim_order))
                && "积分(5000)".equals(text(confirm, R.id.confir_order_balance_title)));
        // In points mode the discount row and the WeChat pay row are hidden, and the submit reads
        // 确定兑换.
        assertEquals(View.GONE, confirm.findViewById(R.id.order_discount).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_wechat).getVisibility());
        assertEquals("确定兑换", text(confirm, R.id.fg_shopcar_settlement));
        confirm.findViewById(R.id.fg_shopcar_settlement).performClick();
        // Submitting goes through the server, so the test waits until a next activity has been
        // started.
        Backend.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent orders = shadowOf(confirm).getNextStartedActivity();
        assertEquals(IntegralOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The index extra of 1 selects the orders screen's second tab.
        assertEquals(1, orders.getIntExtra("index", 0));
        JsonObject state = Backend.server.state(); // 5000 - 3 x 150
        assertEquals(4550, state.get("integral").getAsInt());
        JsonArray log = state.getAsJsonArray("integral_log");
        // The newest log entry records the 450 spent as -450.
        assertEquals("-450", log.get(log.size() - 1).getAsJsonObject().get("integral").getAsString());
        JsonArray made = state.getAsJsonArray("orders");
        assertEquals(2, made.get(made.size() - 1).getAsJsonObject().get("order_state").getAsInt()); // 待发货
    }

    @Test
    public void countStaysWithinLeastAndStock() throws Exception {
        Dialog dialog = openDialog("17");
        EditText num = dialog.findViewById(R.id.dialog_add_num);
        tap(dialog, R.id.dialog_add_reduce);
        Backend.toast("已到最小兑换数量");
        assertEquals("2", num.getText().toString());
        // 73 taps take the count from 2 to 75, the stock of goods 17.
        for (int i = 2; i < 75; i++) tap(dialog, R.id.dialog_add_plus);
        assertEquals("75", num.getText().toString());
        tap(dialog, R.id.dialog_add_plus);
        Backend.toast("已达到库存上限");
        assertEquals("75", num.getText().toString());

        // Typed counts outside the bounds are refused on confirm and nothing opens.
        num.setText("1");
        tap(dialog, R.id.dialog_add_add);
        Backend.toast("最小购买数量为2");
        num.setText("76");
        tap(dialog, R.id.dialog_add_add);
        Backend.toast("已达到库存上限");
        assertTrue(dialog.isShowing());
        // Neither refused count started ConfirmeOrderActivity; getNextStartedActivity returns null
        // when nothing was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
        num.setText("6");
        tap(dialog, R.id.dialog_add_add);
        // 6 is inside 2..75, so it is passed on unchanged in the num extra.
        assertEquals("6", shadowOf(detail).getNextStartedActivity().getStringExtra("num"));

        // A rotation while the dialog shows recreates the screen and the dialog with it.
        detail.findViewById(R.id.tv_integral_detail_exchange).performClick();
        Backend.settle();
        controller.recreate();
        Backend.settle();
        assertTrue(((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("integral")).getDialog().isShowing());
    }

    @Test
    public void morePointsThanHeldAreRefused() throws Exception {
        Backend.start();
        Backend.signIn();
        // 7 x 800 points of goods 1 = 5600, above the 5000 held.
        ConfirmeOrderActivity confirm = Backend.launch(ConfirmeOrderActivity.class, new Intent()
                .putExtra("order_type", "5").putExtra("goods", "1").putExtra("num", "7"));
        // The 5600 total shows once the confirm screen's request has answered.
        Backend.until(() -> "5600".equals(text(confirm, R.id.tv_price_confrim_order)));
        View submit = confirm.findViewById(R.id.fg_shopcar_settlement);
        submit.performClick();
        Backend.toast("积分不足");
        // After the 积分不足 refusal the submit stays enabled, nothing is started, and the server
        // still holds 5000 points.
        assertTrue(submit.isEnabled());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(5000, Backend.server.state().get("integral").getAsInt());
    }
}
