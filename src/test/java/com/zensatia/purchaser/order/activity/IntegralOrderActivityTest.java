/*
 * Drives IntegralOrderActivity's four tabs over the seeded points orders, reading each tab's list
 * from the ViewPager's adapter and comparing it as "id:state" strings. open signs in and waits for
 * all five orders on tab 0, and selectAll loads the other tabs. Row buttons, PwPrompt and
 * PwCheckPayType popups, ReturnGoodsActivity, the date pickers and OrderEvent posts change the
 * server, and the tests wait on the lists until they show it. state and order read the server's
 * JSON, and elsewhere changes orders without going through the screen.
 */
package com.zensatia.purchaser.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.event.OrderEvent;
import com.zensatia.purchaser.order.bean.OrderBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * 积分订单. Seeded points orders, newest first: 1 (state 2), 2 (3; send-out 8.90 higher),
 * 3 (4), 4 (6), 5 (9); the account has 5000 points and a balance of 500.00.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralOrderActivityTest {

    /** A fresh stand-in, signed in. */
    static void signedIn() throws Exception {
        Backend.start();
        Backend.signIn();
    }

    private static IntegralOrderActivity open() throws Exception {
        signedIn();
        IntegralOrderActivity a = Backend.launch(IntegralOrderActivity.class, new Intent());
        // All five seeded orders on tab 0 show that the first load has answered.
        Backend.until(() -> ids(a, 0).size() == 5);
        return a;
    }

    /** Selects tabs 1 to 3 in turn, each loading on its first selection. */
    private static void selectAll(IntegralOrderActivity a) throws Exception {
        for (int tab = 1; tab < 4; tab++) {
            ((ViewPager) a.findViewById(R.id.vp_order)).setCurrentItem(tab);
            // The lambda needs an effectively final copy of the loop counter.
            int t = tab;
            Backend.until(() -> !ids(a, t).isEmpty());
        }
    }

    private static RecyclerView list(IntegralOrderActivity a, int tab) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.vp_order)).getAdapter();
        // The tab's list is found inside that page fragment's view by rv_order.
        return pages.getItem(tab).getView().findViewById(R.id.rv_order);
    }

    /** "id:state" of each order a tab shows. */
    private static List<String> ids(IntegralOrderActivity a, int tab) {
        List<String> l = new ArrayList<>();
        // The adapter's items must be OrderBean.ItemsBean, or the casts fail.
        for (Object o : ((BaseQuickAdapter<?, ?>) list(a, tab).getAdapter()).getData())
            l.add(((OrderBean.ItemsBean) o).getId() + ":" + ((OrderBean.ItemsBean) o).getOrder_state());
        return l;
    }

    private static List<String> l(String... s) {
        return Arrays.asList(s);
    }

    /** The row at a position, laid out tall enough for every row to exist. */
    static View at(RecyclerView rv, int pos) {
        // A 1080 × 9000 exact size lets the RecyclerView lay out every row, because
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a row button after checking its text. */
    private static void tap(View row, int id, String text) {
        assertEquals(text, text(row, id));
        row.findViewById(id).performClick();
    }

    /** The newest open popup window holding the id (PwPrompt, PwCheckPayType). */
    static View popup(int id) {
        // Idling first lets a popup that a click posted be added before the roots are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // Searching from the end finds the most recently added window that holds the id.
        for (int i = roots.size() - 1; i >= 0; i--)
            if (roots.get(i).isAttachedToWindow() && roots.get(i).findViewById(id) != null) return roots.get(i);
        throw new AssertionError("no popup holds " + id);
    }

    /** Confirms the open PwPrompt after checking its text. */
    static void confirm(String prompt) {
        assertEquals(prompt, text(popup(R.id.tv_content_prompt), R.id.tv_content_prompt));
        // The root is looked up again by the confirm button's id, which sits in the same prompt.
        popup(R.id.tv_confirm_prompt).findViewById(R.id.tv_confirm_prompt).performClick();
    }

    /** Order 2's receipt: the prompt names the 8.90 difference, then it is paid by balance. */
    static void payDifference() {
        confirm("确认收货需要补8.90元差额");
        // PwCheckPayType shows the amount to pay, and the balance option pays it.
        assertEquals("需支付 ¥8.90", text(popup(R.id.tv_price_pay_type), R.id.tv_price_pay_type));
        popup(R.id.tv_yue_pay_type).findViewById(R.id.tv_yue_pay_type).performClick();
    }

    private static String day(int offset) {
        // LocalDate.toString gives yyyy-MM-dd, the same form the date fields display.
        return LocalDate.now().plusDays(offset).toString();
    }

    static JsonObject state() {
        return Backend.server.state();
    }

    static JsonObject order(int id) {
        // Order id n is read from index n − 1, so this relies on the server keeping orders in id
        // order from 1.
        return state().getAsJsonArray("orders").get(id - 1).getAsJsonObject();
    }

    /** Acts on an order on the server directly, as another device would. */
    private static void elsewhere(String path, String id) throws Exception {
        // Sends a form with the order id and the stored token straight to the server path and
        // closes the response unread; the screen is not told.
        new OkHttpClient().newCall(new Request.Builder().url(Backend.server.url() + path)
                .header("token", PreferenceUtil.getInstance().getData("token", "").toString())
                .post(new FormBody.Builder().add("id", id).build()).build()).execute().close();
    }

    @Test
    public void tabsDatesSearchAndRowTap() throws Exception {
        IntegralOrderActivity a = open();
        // With no create_time stored, the range defaults to 30 days back through today.
        assertEquals(day(-30), text(a.findViewById(android.R.id.content), R.id.order_paytime_start));
        assertEquals(day(0), text(a.findViewById(android.R.id.content), R.id.order_paytime_end));
        assertEquals(l("1:2", "2:3", "3:4", "4:6", "5:9"), ids(a, 0));
        assertEquals("待发货", text(at(list(a, 0), 0), R.id.tv_state_order));
        selectAll(a);
        // Tab 1 holds state 2, tab 2 states 3 and 4, and tab 3 state 6; order 5 in state 9 appears
        // only on tab 0.
        assertEquals(l("1:2"), ids(a, 1));
        assertEquals(l("2:3", "3:4"), ids(a, 2));
        assertEquals(l("4:6"), ids(a, 3));

        // A goods name narrows every tab; clearing the box restores them.
        EditText search = a.findViewById(R.id.et_search_order);
        // The surrounding spaces do not stop the name from matching orders 4 and 5, so tabs 1 and
        // 2 empty out.
        search.setText(" 洗衣液 ");
        a.findViewById(R.id.tv_search_order).performClick();
        Backend.until(() -> ids(a, 0).equals(l("4:6", "5:9")) && ids(a, 2).isEmpty() && ids(a, 1).isEmpty());
        assertEquals(l("4:6"), ids(a, 3));
        // Emptying the box reloads the full lists without another tap on search.
        search.setText("");
        Backend.until(() -> ids(a, 0).size() == 5 && ids(a, 1).size() == 1 && ids(a, 2).size() == 2);

        // A row tap opens the details screen with that row's id as the string extra orderId.
        at(list(a, 3), 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntegralOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("orderId"));
        // a picture in a card with several goods opens that order's details too
        at(at(list(a, 0), 0).findViewById(R.id.rv_order), 1).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntegralOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        IntegralOrderDetailsActivity details = Backend.launch(IntegralOrderDetailsActivity.class, next);
        // The details screen is done loading once it shows order 1's number from the server state.
        Backend.until(() -> text(details.getWindow().getDecorView(), R.id.tv_code_order_details).equals(order(1).get("order_number").getAsString()));
    }

    @Test
    public void startFollowsALaterShopAndThePickerKeepsStartNotAfterEnd() throws Exception {
        signedIn();
        // End on order 3's pay day (8.3 days back): order 2, paid 6.2 days back, falls on a later day.
        String tenDaysBack = day(-10), order3PayDay = order(3).get("pay_datetime").getAsString().substring(0, 10);
        // A shop created 10 days ago moves the default start from 30 days back to 10, which drops
        // orders 4 and 5.
        PreferenceUtil.getInstance().saveData("create_time", tenDaysBack + " 08:00:00");
        IntegralOrderActivity a = Backend.launch(IntegralOrderActivity.class, new Intent());
        TextView start = a.findViewById(R.id.order_paytime_start);
        Backend.until(() -> ids(a, 0).equals(l("1:2", "2:3", "3:4")));
        assertEquals(tenDaysBack, start.getText().toString());

        // A start after the end is refused (timeCompare 1), an equal one taken (2).
        pick(a, R.id.order_paytime_end, order3PayDay);
        Backend.until(() -> ids(a, 0).equals(l("3:4")));
        pick(a, R.id.order_paytime_start, day(-6));
        // Six days back lies after the end date, so the start is refused with a toast and keeps
        // its value.
        assertEquals("结束时间必须大于/等于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(tenDaysBack, start.getText().toString());
        pick(a, R.id.order_paytime_start, order3PayDay);
        assertEquals(order3PayDay, start.getText().toString());
    }

    private static void pick(IntegralOrderActivity a, int field, String day) {
        a.findViewById(field).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] p = day.split("-");
        // DatePicker months count from 0, so the parsed month is lowered by one.
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowActionsCancelConfirmAndReturn() throws Exception {
        IntegralOrderActivity a = open();
        selectAll(a);
        // Cancelling order 1 moves it to state 9, empties 待发货, and takes the points from 5000 to
        // 6200, a refund of 1200.
        tap(at(list(a, 0), 0), R.id.btn_left_order, "取消订单");
        confirm("确认取消订单");
        Backend.until(() -> ids(a, 0).get(0).equals("1:9") && ids(a, 1).isEmpty());
        assertEquals(6200, state().get("integral").getAsInt());

        // Order 3 has no difference and is confirmed at once; order 2's difference is paid by balance.
        tap(at(list(a, 2), 1), R.id.btn_right_order, "确认收货");
        Backend.until(() -> ids(a, 2).equals(l("2:3")) && ids(a, 3).contains("3:6"));
        tap(at(list(a, 2), 0), R.id.btn_right_order, "确认收货");
        payDifference();
        Backend.until(() -> ids(a, 2).isEmpty() && ids(a, 3).equals(l("2:6", "3:6", "4:6")));
        // The balance is held in cents: 500.00 is 50000 and 8.90 is 890.
        assertEquals(50000 - 890, state().get("balance").getAsInt());

        // The third row on 已完成 is order 4; 退货 opens ReturnGoodsActivity with orderId 4.
        tap(at(list(a, 3), 2), R.id.btn_left_order, "退货");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("4", next.getStringExtra("orderId"));
        ReturnGoodsActivity r = Backend.launch(ReturnGoodsActivity.class, next);
        ((EditText) r.findViewById(R.id.et_reason_return_goods)).setText("包装破损");
        r.findViewById(R.id.btn_submit_return_goods).performClick();
        // Submitting the reason finishes the return screen and moves order 4 to state 8 on both
        // tab 0 and tab 3.
        Backend.until(() -> r.isFinishing() && ids(a, 0).contains("4:8") && ids(a, 3).contains("4:8"));
        assertEquals("包装破损", order(4).get("return_reason").getAsString());
    }

    @Test
    public void otherTabsReloadAsOrderEventsSay() throws Exception {
        IntegralOrderActivity a = open();
        selectAll(a);
        // 取消订单 reloads 全部 (and 待发货), not 待收货 or 已完成.
        elsewhere("order/confirm", "3");
        EventBus.getDefault().post(new OrderEvent("2", "取消订单"));
        Backend.until(() -> ids(a, 0).contains("3:6"));
        Backend.settle();
        // Tab 2 still shows 3:4 and tab 3 lacks 3:6, so neither reloaded on 取消订单.
        assertEquals(l("2:3", "3:4"), ids(a, 2));
        assertEquals(l("4:6"), ids(a, 3));
        // 确认收货 reloads 待收货 and 已完成, not 待发货; the posting tab (全部 here) is left alone.
        elsewhere("order/cancel", "1");
        EventBus.getDefault().post(new OrderEvent("0", "确认收货"));
        Backend.until(() -> ids(a, 2).equals(l("2:3")) && ids(a, 3).equals(l("3:6", "4:6")));
        Backend.settle();
        // Tabs 0 and 1 still show 1:2, the state before the cancel, so they did not reload.
        assertTrue(ids(a, 0).contains("1:2"));
        assertEquals(l("1:2"), ids(a, 1));
        // A 取消订单 posted as if from tab 4, which is none of the four tabs, reloads 全部 and 待发货, and
        // both now show order 1 cancelled.
        EventBus.getDefault().post(new OrderEvent("4", "取消订单"));
        Backend.until(() -> ids(a, 1).isEmpty() && ids(a, 0).contains("1:9"));
    }
}
