/*
 * Robolectric tests of order confirmation on a tall w400dp-h2000dp screen, where item() can read
 * every row with getChildAt. A @Before method signs in before each test. Each test opens
 * ConfirmeOrderActivity with cart ids ("from" 1 and "ids") or with a single goods id and count. It
 * then waits for the preview total and the balance, clicks freight options, coupons and pay
 * buttons, and checks the total label and the backend's state. Money in the backend state is kept
 * in hundredths, so balance 50000 shows as 500.00.
 */
package com.zensatia.purchaser.shopcart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.view.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.baseApplication;
import com.zensatia.purchaser.order.activity.OrderActivity;
import com.zensatia.purchaser.wxapi.WXPayEntryActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Confirm order from the cart or a goods page, freight, coupons, balance and WeChat pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ConfirmeOrderActivityTest {
    private ConfirmeOrderActivity confirm;

    @Before
    public void signedIn() throws Exception {
        Backend.start();
        Backend.signIn();
    }

    /** Opens the screen; waits for the preview and the balance. */
    private void open(Intent intent) throws Exception {
        confirm = Backend.launch(ConfirmeOrderActivity.class, intent);
        // The preview and the balance come from separate replies. A total other than "0.00" shows
        // the preview has landed, and a title starting with "余额(" shows the balance has.
        Backend.until(() -> !total().equals("0.00") && text(R.id.confir_order_balance_title).startsWith("余额("));
    }

    private String text(int id) {
        return text(confirm.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String total() {
        return text(R.id.tv_price_confrim_order);
    }

    private View item(int list, int i) {
        // getChildAt counts only the rows that are laid out, not adapter positions, so it relies
        // on the tall screen showing every row.
        return ((RecyclerView) confirm.findViewById(list)).getChildAt(i);
    }

    /** Clicks and runs the looper (rows rebind; ButterKnife takes one click a frame). */
    private static void click(View view) throws Exception {
        view.performClick();
        Backend.settle();
    }

    private void tap(int id) throws Exception {
        click(confirm.findViewById(id));
    }

    private DialogFragment coupon(int row) throws Exception {
        // A real 500 ms sleep, so the discount tap is not dropped as a repeat of the previous
        // click.
        Thread.sleep(500); // UtilBox.isFastClick
        tap(R.id.order_discount);
        Backend.until(() -> confirm.getSupportFragmentManager().findFragmentByTag("coupon") != null);
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("coupon");
        // Settles once more so the dialog's coupon list is laid out before getChildAt(row) reads
        // it.
        Backend.settle();
        click(((RecyclerView) dialog.getDialog().findViewById(R.id.rv_coupon)).getChildAt(row));
        return dialog;
    }

    /** Types a group's remark as a user does, the field taking the focus. */
    private void remark(int group, String text) {
        EditText field = item(R.id.confir_order_recycler, group).findViewById(R.id.et_remake_confrim_order);
        field.requestFocus();
        field.setText(text);
    }

    /** A freight option shows chosen in white on the main colour. */
    private static boolean chosen(View option) {
        // Compares the name's current colour with Color.WHITE. Any other colour counts as not
        // chosen.
        return ((TextView) option.findViewById(R.id.tv_fright_name)).getCurrentTextColor() == Color.WHITE;
    }

    private void payBy(int type) throws Exception {
        // The pay method is tapped first and then the settle button, because the method must be
        // chosen before the order is placed.
        tap(type);
        tap(R.id.fg_shopcar_settlement);
    }

    /** The n-th order from the end, new orders being last. */
    private static JsonObject order(JsonObject state, int n) {
        JsonArray orders = state.getAsJsonArray("orders");
        // n = 1 is the last order. With two new orders, order(state, 2) is the first of them.
        return orders.get(orders.size() - n).getAsJsonObject();
    }

    private int orderTab() {
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // A missing "index" extra reads as 0.
        return next.getIntExtra("index", 0);
    }

    @Test
    public void cartOrderShowsTotalsTogglesFreightAndPaysByBalance() throws Exception {
        open(new Intent().putExtra("from", 1).putExtra("ids", "1,2,3,4")); // as the home screen's settle sends
        assertEquals("广东省广州市天河区石牌街道五山路12号", text(R.id.tv_ads_confrim_order));
        assertEquals("90.00", text(item(R.id.confir_order_recycler, 0), R.id.tv_price_confirorder));
        assertEquals("日日鲜粮油批发", text(item(R.id.confir_order_recycler, 1), R.id.item_confirorder_shopname));
        assertEquals("合计(4件)", text(R.id.shoppage_all_num));
        assertEquals("普通配送", text(R.id.shoppage_freight));
        assertEquals("219.90", total()); // 5.00 freight + 224.90 goods − 10.00 满减
        assertEquals("余额(500.00)", text(R.id.confir_order_balance_title));

        // the freight options (frightList filled from the reply) add and remove their price
        View urgent = item(R.id.rv_fright_order_recycler, 0);
        assertEquals("￥3.00", text(urgent, R.id.tv_fright_price));
        click(urgent);
        // The 3.00 option is added: 219.90 + 3.00 = 222.90. The freight label now shows 8.00, that
        // is 5.00 + 3.00.
        assertEquals("222.90", total());
        assertEquals("加急配送(8.00)元", text(R.id.shoppage_freight));
        // A second click on the same option removes its 3.00 again.
        click(item(R.id.rv_fright_order_recycler, 0));
        assertEquals("219.90", total());
        assertEquals("普通配送(5.00)元", text(R.id.shoppage_freight));
        // choosing an option unchecks the others: after 加急 then 定时 only 定时 shows and counts
        click(item(R.id.rv_fright_order_recycler, 0));
        click(item(R.id.rv_fright_order_recycler, 1));
        // 定时 adds 2.00 (219.90 + 2.00 = 221.90). This shows the earlier 加急 pick was dropped and
        // not added to it.
        assertEquals("221.90", total());
        assertFalse(chosen(item(R.id.rv_fright_order_recycler, 0)));
        assertTrue(chosen(item(R.id.rv_fright_order_recycler, 1)));

        // each group's remark stays with its group when a coupon rebinds them; the balance pays it
        remark(0, "请放门口");
        remark(1, "下午送");
        // Choosing the coupon rebinds the group rows. The remarks are checked later in the stored
        // orders.
        coupon(0);
        payBy(R.id.confir_order_balance);
        Backend.until(confirm::isFinishing);
        assertEquals(2, orderTab());
        JsonObject state = Backend.server.state();
        // The balance falls by 22190 hundredths, the 221.90 total, because the coupon takes the
        // place of the 满减 at the same amount.
        assertEquals(50000 - 22190, state.get("balance").getAsInt());
        // Placing the order empties the backend cart.
        assertEquals(0, state.getAsJsonArray("cart").size());
        JsonObject fruit = order(state, 2);
        // order_state 2 marks a paid order, and the screen opens the order list at tab 2.
        assertEquals(2, fruit.get("order_state").getAsInt());
        assertEquals("请放门口", fruit.get("message").getAsString());
        assertEquals("下午送", order(state, 1).get("message").getAsString());
        // The second goods line of this group's order keeps its count of 5.
        assertEquals(5, fruit.getAsJsonArray("detail").get(1).getAsJsonObject().get("goods_count").getAsInt());
        assertEquals(2, order(state, 1).get("order_state").getAsInt());
    }

    @Test
    public void couponsLowerAndRestoreTheTotalAndRulesOpen() throws Exception {
        open(new Intent().putExtra("from", 1).putExtra("ids", "3,4"));
        assertEquals("129.90", total());
        assertEquals("有2张", text(R.id.confir_order_discount));
        // Row 2 needs 2000.00, above the 129.90 amount, so the tap is refused with a toast, the
        // dialog stays open and the total does not change.
        DialogFragment dialog = coupon(2); // 满2000.00减200.00: its minimum is above the amount
        Backend.toast("未满足使用条件");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("129.90", total());
        View first = ((RecyclerView) dialog.getDialog().findViewById(R.id.rv_coupon)).getChildAt(0);
        assertEquals("满100.00减10.00", text(first, R.id.tv_coupon_name));
        click(first);
        // A coupon that is accepted closes the dialog, so no fragment tagged "coupon" remains.
        assertNull(confirm.getSupportFragmentManager().findFragmentByTag("coupon"));
        assertEquals("119.90", total());
        assertEquals("-10.00元", text(R.id.confir_order_discount));
        // Row 3 clears the coupon and restores the total to 129.90.
        coupon(3); // 不使用优惠券
        assertEquals("129.90", total());
        assertEquals("不使用优惠券", text(R.id.confir_order_discount));

        tap(R.id.confir_order_coupontxt);
        // The coupon text opens WebViewActivity with the title 活动说明.
        Intent rules = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("活动说明", rules.getStringExtra("title"));
    }

    /** Total = freight + option + goods − coupon (a coupon replaces the 满减). */
    @Test
    public void totalsRestOnFreightOptionGoodsAndCoupon() throws Exception {
        open(new Intent().putExtra("from", 1).putExtra("ids", "1,2"));
        assertEquals("95.00", total()); // 5.00 + 100.00 − 10.00 满减
        // At exactly its 100.00 minimum the coupon applies, and the total stays 95.00 because it
        // only takes the place of the 10.00 满减.
        coupon(0); // 满100.00减10.00, chosen at exactly its minimum
        assertEquals("95.00", total()); // 5.00 + 100.00 − 10.00 coupon
        assertTrue(item(R.id.confir_order_recycler, 0).findViewById(R.id.tv_confir_order_fulltxtnor).isShown());
        click(item(R.id.rv_fright_order_recycler, 0));
        // The option adds 3.00 on top of the coupon: 95.00 + 3.00 = 98.00.
        assertEquals("98.00", total()); // + 3.00 加急配送
    }

    @Test
    public void aBalanceReplyAfterThePreviewStillLetsTheBalancePay() throws Exception {
        // The balance request, sent first, waits until the preview's reply has landed.
        CountDownLatch previewShown = new CountDownLatch(1);
        AtomicBoolean first = new AtomicBoolean(true);
        // Every io() scheduler becomes an executor that starts a new thread for each task. Only
        // the first task, the balance request, blocks on the latch.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> new Thread(() -> {
            // getAndSet returns true exactly once, so later tasks run at once.
            if (first.getAndSet(false)) {
                try {
                    previewShown.await();
                } catch (InterruptedException e) {
                    // If interrupted while waiting, the thread ends without running the task.
                    return;
                }
            }
            task.run();
        }).start()));
        confirm = Backend.launch(ConfirmeOrderActivity.class, new Intent().putExtra("from", 1).putExtra("ids", "1,2"));
        // The preview can show while the balance request is still held.
        Backend.until(() -> total().equals("95.00"));
        // Releasing the latch lets the held balance request run only after the preview is shown.
        previewShown.countDown();
        Backend.until(() -> text(R.id.confir_order_balance_title).equals("余额(500.00)"));
        payBy(R.id.confir_order_balance);
        Backend.until(confirm::isFinishing);
        assertEquals(2, orderTab());
        // Paying takes 9500 hundredths, the 95.00 total.
        assertEquals(50000 - 9500, Backend.server.state().get("balance").getAsInt());
    }

    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A newly set-up WXPayEntryActivity gets the PayResp in onResp, as the WeChat SDK's
        // callback would deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void goodsPageAboveTheBalancePaysByWeChat() throws Exception {
        open(new Intent().putExtra("goods", "201").putExtra("num", "8"));
        assertEquals("合计(1件)", text(R.id.shoppage_all_num));
        // 8 x 65.00 = 520.00 is over 300.00, so no freight is added.
        assertEquals("520.00", total()); // no freight over 300.00
        // Two freight option rows are still listed.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_fright_order_recycler)).getChildCount());
        tap(R.id.confir_order_balance);
        // 520.00 is above the 500.00 balance, so the balance tap is refused with a toast.
        assertEquals("余额不足请使用微信支付", ShadowToast.getTextOfLatestToast());
        // With the balance refused, settling goes to WeChat pay and places an unpaid order.
        tap(R.id.fg_shopcar_settlement);
        Backend.toast("获取支付信息成功");
        JsonObject state = Backend.server.state();
        JsonObject order = order(state, 1);
        // The app keeps the new order's pay_group_number as its current order number, for the
        // WeChat callback.
        assertEquals(order.get("pay_group_number").getAsString(), baseApplication.instance.orderBean.getOrderNumber());
        assertEquals(1, order.get("order_state").getAsInt());
        // The order stays unpaid (state 1), the balance is untouched, and the screen stays open
        // until WeChat answers.
        assertEquals(50000, state.get("balance").getAsInt());
        assertFalse(confirm.isFinishing());

        // WeChat calls WXPayEntryActivity back; paid opens tab 2, cancelled tab 1
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // ERR_OK finishes the confirm screen and opens the order list at tab 2.
        assertTrue(confirm.isFinishing());
        assertEquals(2, orderTab());
        // A fresh confirm screen for a single item, so the cancel answer has an open screen to
        // finish.
        open(new Intent().putExtra("goods", "201").putExtra("num", "1"));
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(confirm.isFinishing());
        // ERR_USER_CANCEL also finishes the screen, but opens tab 1.
        assertEquals(1, orderTab());
    }
}
