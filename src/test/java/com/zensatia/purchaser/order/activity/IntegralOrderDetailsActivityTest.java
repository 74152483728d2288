package com.zensatia.purchaser.order.activity;

import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.at;
import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.confirm;
import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.order;
import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.payDifference;
import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.state;
import static com.zensatia.purchaser.order.activity.IntegralOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.example.library.util.PreferenceUtil;
import com.google.gson.JsonParser;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.event.OrderNumEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 积分订单详情, opened by extra or deep link; its buttons per state and its actions. */
@RunWith(RobolectricTestRunner.class)
public class IntegralOrderDetailsActivityTest {
    /**
     * Messages of the OrderNumEvents received after start(). JUnit builds a new test instance for
     * each test, so each test begins with an empty list.
     */
    private final List<String> badges = new ArrayList<>();

    @Subscribe
    public void onBadge(OrderNumEvent e) {
        badges.add(e.getMsg());
    }

    private void start() throws Exception {
        // Signs in before the screen opens, because the details load with the signed-in session.
        IntegralOrderActivityTest.signedIn();
        EventBus.getDefault().register(this);
    }

    /** Opens the details and waits for the state text. */
    private static ActivityController<IntegralOrderDetailsActivity> open(Intent intent, String state) throws Exception {
        // setup() runs create, start and resume, which starts the details load. The details arrive
        // later, so the caller waits on the state label rather than reading the fields at once.
        ActivityController<IntegralOrderDetailsActivity> c = Robolectric.buildActivity(IntegralOrderDetailsActivity.class, intent).setup();
        Backend.until(() -> t(c.get(), R.id.tv_state_order_details).equals(state));
        return c;
    }

    private static Intent byId(int id) {
        // The id goes in as a String extra, so 1 becomes "1". This is the same form that
        // unpaidOrder() and the link's query carry.
        return new Intent().putExtra("orderId", "" + id);
    }

    private static String t(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The shown buttons' texts, left|right. */
    private static String buttons(Activity a) {
        View left = a.findViewById(R.id.btn_left_order_details), right = a.findViewById(R.id.btn_right_order_details);
        // A hidden button gives an empty side. "取消订单|" means only the left button shows, and "|"
        // means neither shows.
        return (left.isShown() ? t(a, left.getId()) : "") + "|" + (right.isShown() ? t(a, right.getId()) : "");
    }

    private static View line(Activity a, int pos) {
        // Row pos of the goods RecyclerView, found through the shared at() helper.
        return at(a.findViewById(R.id.rv_order_details), pos);
    }

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        start();
        ActivityController<IntegralOrderDetailsActivity> c = open(byId(1), "待发货");
        IntegralOrderDetailsActivity a = c.get();
        assertEquals("惠民便利店", t(a, R.id.tv_name_ads_order_details));
        assertEquals("广东省广州市天河区石牌街道华师社区五山路12号", t(a, R.id.tv_address_ads_order_details));
        assertEquals("积分商城", t(a, R.id.tv_shop_name_order_details));
        assertEquals("共2种", t(a, R.id.tv_number_good_order_details));
        assertEquals("东北大米 5kg/袋", text(line(a, 0), R.id.tv_good_name_order_item));
        assertEquals("400", text(line(a, 1), R.id.ActuallyPaidPrice_order_item));
        assertEquals("1200积分", t(a, R.id.tv_goods_price_order_details));
        assertEquals("1200", t(a, R.id.tv_price_order_details));
        // The shown pay time must equal the backend's stored pay_datetime for order 1, so the row
        // is read from the reply and not formatted anew.
        assertEquals(order(1).get("pay_datetime").getAsString(), t(a, R.id.tv_pay_time_order_details));
        assertTrue(a.findViewById(R.id.lv_pay_time_order_details).isShown());
        assertEquals("取消订单|", buttons(a));

        // In 待发货 the left button is 取消订单. It opens a dialog that confirm() accepts by its title
        // 确认取消订单.
        a.findViewById(R.id.btn_left_order_details).performClick();
        confirm("确认取消订单");
        Backend.until(() -> t(a, R.id.tv_state_order_details).equals("已取消"));
        assertEquals("|", buttons(a));
        // The cancel time shown after the reload is the one the backend stored when the cancel was
        // made.
        assertEquals(order(1).get("cancel_datetime").getAsString(), t(a, R.id.tv_cancel_time_order_details));
        // The cancel's effect on the account's points is checked in the backend state, not on the
        // screen.
        assertEquals(6200, state().get("integral").getAsInt());
        // No badge event is posted while the screen stays open, even after a change.
        assertEquals(0, badges.size());
        c.pause().stop().destroy();
        // Destroying the screen after the cancel posts exactly one OrderNumEvent, with the message
        // 更新角标.
        assertEquals("[更新角标]", badges.toString());
    }

    @Test
    public void deepLinkConfirmsReceiptPayingTheDifference() throws Exception {
        start();
        // A browser's link carries an extra of its own; the order id still comes from the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("purchaser://integralorder?orderId=2"))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "browser");
        assertEquals(IntegralOrderDetailsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        IntegralOrderDetailsActivity a = open(link, "待收货").get();
        assertEquals("|确认收货", buttons(a));
        a.findViewById(R.id.btn_right_order_details).performClick();
        // Confirming receipt of order 2 asks for a difference to be paid, and payDifference()
        // completes that step. The balance then drops by 890 hundredths, that is 8.90 from 500.00.
        payDifference();
        Backend.until(() -> t(a, R.id.tv_state_order_details).equals("已完成"));
        assertEquals(50000 - 890, state().get("balance").getAsInt());
        assertEquals("|", buttons(a));
    }

    /** An unpaid goods order made on the server as another device would: 8 x 泰国香米 = 520.00. */
    private static String unpaidOrder() throws Exception {
        // Asks for 8 of goods 201 in one JSON array entry.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), "{\"data\":[{\"goods_id\":\"201\",\"goods_count\":\"8\"}]}");
        // Posts straight to the backend's order/submit with the stored token, so the order exists
        // before the screen opens. try-with-resources closes the Response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Backend.server.url() + "order/submit")
                .header("token", PreferenceUtil.getInstance().getData("token", "").toString()).post(body).build()).execute()) {
            // The new order's id is read from data[0].id of the reply.
            return new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        }
    }

    @Test
    public void aRefusedBalancePaymentLeavesPayToTapAgain() throws Exception {
        start();
        IntegralOrderDetailsActivity a = open(new Intent().putExtra("orderId", unpaidOrder()), "待付款").get();
        View pay = a.findViewById(R.id.btn_right_order_details);
        pay.performClick();
        // popup() returns the pay-type popup, and tapping its tv_yue_pay_type entry chooses the
        // balance.
        IntegralOrderActivityTest.popup(R.id.tv_yue_pay_type).findViewById(R.id.tv_yue_pay_type).performClick();
        Backend.toast("余额不足"); // 520.00 above the 500.00 held
        // After the refusal the pay button must still be enabled and the state unchanged, so the
        // user can try again.
        assertTrue(pay.isEnabled());
        assertEquals("待付款", t(a, R.id.tv_state_order_details));
    }

    @Test
    public void buttonsPerStateAndEvaluateReloads() throws Exception {
        start();
        // State 4 without a difference: 确认收货 confirms at once.
        IntegralOrderDetailsActivity shipped = open(byId(3), "待收货").get();
        // Order 3 has no difference to pay, so the click confirms with no dialog.
        shipped.findViewById(R.id.btn_right_order_details).performClick();
        Backend.until(() -> t(shipped, R.id.tv_state_order_details).equals("已完成"));
        // The backend records the confirmed order as order_state 6.
        assertEquals(6, order(3).get("order_state").getAsInt());
        // 9: no buttons; leaving without a change posts no badge update.
        ActivityController<IntegralOrderDetailsActivity> cancelled = open(byId(5), "已取消");
        assertEquals("|", buttons(cancelled.get()));
        cancelled.pause().stop().destroy();
        // Destroying a screen with no change leaves the badge list empty.
        assertEquals(0, badges.size());

        // 6: no buttons and 评价 on each line; a sent evaluation reloads the details.
        IntegralOrderDetailsActivity a = open(byId(4), "已完成").get();
        assertEquals("|", buttons(a));
        line(a, 0).findViewById(R.id.tv_evelate_order_item).performClick();
        // Tapping 评价 on row 0 starts EvelateOrderActivity and passes the order id as the string
        // "4".
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvelateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("orderId"));
        // The evaluation screen is started from the very intent the details screen built.
        EvelateOrderActivity e = Backend.launch(EvelateOrderActivity.class, next);
        assertEquals("抽纸 10包/提", t(e, R.id.tv_goods_name_evelate));
        ((RatingBar) e.findViewById(R.id.rb_score_evelate)).setRating(4);
        ((EditText) e.findViewById(R.id.et_content_evelate)).setText("很好");
        e.findViewById(R.id.btn_submit_evelate).performClick();
        // Waits for both steps: the evaluation screen finishing, and the reloaded details hiding
        // 评价 on the line just evaluated.
        Backend.until(() -> e.isFinishing() && !line(a, 0).findViewById(R.id.tv_evelate_order_item).isShown());
        assertEquals(4, order(4).getAsJsonArray("detail").get(0).getAsJsonObject().get("comment_score").getAsInt());
        // Row 1 has not been evaluated, so its 评价 link is still shown.
        assertTrue(line(a, 1).findViewById(R.id.tv_evelate_order_item).isShown());
    }
}
