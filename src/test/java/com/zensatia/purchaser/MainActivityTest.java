package com.zensatia.purchaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.eventbus.ErrorMessage;
import com.example.library.util.PreferenceUtil;
import com.zensatia.purchaser.event.EventShopCar;
import com.zensatia.purchaser.mine.activity.IntegralActivity;
import com.zensatia.purchaser.shopcart.activity.ConfirmeOrderActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's cart, its check boxes, settle, 我的积分, and the reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainActivityTest {
    private MainActivity main;
    private View screen;
    private RecyclerView list;

    @Before
    public void signedInHome() throws Exception {
        Backend.start();
        Backend.signIn();
        main = Backend.launch(MainActivity.class, new Intent());
        screen = main.getWindow().getDecorView();
        list = main.findViewById(R.id.rlv_main_shopcart);
        // Waiting for two rows ensures the cart reply has been bound before any test reads the
        // list.
        Backend.until(() -> list.getChildCount() == 2);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private View goods(int i, int j) {
        return ((RecyclerView) row(i).findViewById(R.id.item_shopcar_list_child)).getChildAt(j);
    }

    /** The check box of a supplier row, or of a goods row. */
    private static boolean checked(View row) {
        CheckBox box = row.findViewById(R.id.item_shopcar_checkbox);
        // A goods row has no item_shopcar_checkbox, so the lookup falls back to the child box.
        return (box != null ? box : (CheckBox) row.findViewById(R.id.item_shopcar_child_checkbox)).isChecked();
    }

    private void tap(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        // Settling after each click lets any request sent by the click reply and rebind before the
        // next assertion.
        Backend.settle();
    }

    @Test
    public void cartRowsCheckBoxesSettleAndPoints() throws Exception {
        assertEquals("鲜果园供应链", text(row(0), R.id.item_shopcar_name));
        assertEquals("￥15.00", text(goods(0, 0), R.id.item_shopcar_child_price));
        assertEquals("满100.00减10.00,满200.00减25.00", text(row(0), R.id.full_txt_content));
        assertEquals("调和油", text(goods(1, 1), R.id.item_shopcar_child_name));
        assertFalse(row(1).findViewById(R.id.item_shopcar_Full_reduction).isShown());
        tap(row(0), R.id.full_reduction_more);
        AlertDialog tiers = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("满200.00减25.00", tiers.getListView().getAdapter().getItem(1));
        tiers.dismiss();

        // With nothing checked, settle only shows a toast and starts no screen.
        tap(screen, R.id.tv_main_settle);
        Backend.toast("请选择要结算的商品");
        assertNull(shadowOf(main).getNextStartedActivity());

        // a supplier's box checks all its goods, a goods box that one only
        tap(row(0), R.id.item_shopcar_checkbox);
        assertTrue(checked(goods(0, 0)) && checked(goods(0, 1)));
        tap(goods(1, 1), R.id.item_shopcar_child_checkbox);
        assertFalse(checked(goods(1, 0)));
        assertTrue(checked(goods(1, 1)));
        assertFalse(checked(row(1)));
        // Unchecking one goods of a fully checked supplier also clears that supplier's box.
        tap(goods(0, 0), R.id.item_shopcar_child_checkbox);
        assertFalse(checked(row(0)));

        tap(screen, R.id.tv_main_settle);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmeOrderActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals(1, settle.getIntExtra("from", 0));
        // ids joins with a comma the cart line ids of the two lines still checked, goods(0,1) and
        // goods(1,1).
        assertEquals("2,4", settle.getStringExtra("ids"));
        tap(screen, R.id.tv_main_integral);
        assertEquals(IntegralActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Buys a goods of the cart on the server, so its cart line goes. */
    private static void buyOnServer(String goodsId) throws Exception {
        // With is_cart 1, the purchase comes out of the cart, so the server drops that goods' cart
        // line. The reload test relies on this.
        String body = "{\"data\":[{\"goods_id\":\"" + goodsId + "\",\"goods_count\":\"1\"}],\"message\":[],\"is_freight\":\"\",\"is_cart\":1}";
        new OkHttpClient().newCall(new Request.Builder().url(Backend.server.url() + "order/submit")
                .header("token", PreferenceUtil.getInstance().getData("token", "").toString())
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
    }

    @Test
    public void cartReloadsOnCodeFourAndOnShopCarEvent() throws Exception {
        buyOnServer("202");
        // An ErrorMessage with code 4 makes the home screen reload the cart. With goods 202 gone,
        // the second supplier is left with a single goods row.
        ErrorMessage message = new ErrorMessage();
        message.setErrorCode("4");
        EventBus.getDefault().post(message);
        Backend.until(() -> list.getChildCount() == 2 && goods(1, 1) == null);

        buyOnServer("201");
        // EventShopCar also reloads the cart. Buying 201 empties the second supplier, so its row
        // disappears and only the first supplier remains.
        EventBus.getDefault().post(new EventShopCar("购物车"));
        Backend.until(() -> list.getChildCount() == 1);
        assertEquals("鲜果园供应链", text(row(0), R.id.item_shopcar_name));
    }
}
