/*
 * Shows the signed-in user's cart grouped by supplier and turns the user's check marks into a
 * checkout. BActivity.onCreate runs initView, initData and initEvent in that order, so the adapter
 * exists before initData loads and before initEvent attaches listeners. cartList is the one list
 * shared by the adapter, both check listeners, the settle click and loadCart, and each change to
 * it is followed by notifyDataSetChanged. ErrorMessage and EventShopCar events from the bus either
 * reload the cart or send the user back to sign in.
 */
package com.zensatia.purchaser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.event.EventShopCar;
import com.zensatia.purchaser.fragment.bean.GoodCartsBean;
import com.zensatia.purchaser.mine.activity.IntegralActivity;
import com.zensatia.purchaser.mine.activity.LoginActivity;
import com.zensatia.purchaser.shopcart.CartMode;
import com.zensatia.purchaser.shopcart.activity.ConfirmeOrderActivity;
import com.zensatia.purchaser.shopcart.adapter.ShopCartAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：购物车
 * 1.未登录(没有 token)时打开登录页并关闭自己
 * 2.按供应商勾选或逐个勾选商品，结算进入确认订单
 * 3.我的积分入口
 */
public class MainActivity extends BActivity {
    /**
     * The running home screen, or null; ConfirmeOrderActivity calls onEventMsg on it directly.
     */
    public static MainActivity main;

    /**
     * Filled by MainActivity_ViewBinding during BActivity.onCreate, before initView uses it.
     */
    @BindView(R.id.rlv_main_shopcart)
    RecyclerView rlv_shopcart;

    private ShopCartAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old rows.
     */
    private List<GoodCartsBean.ItemsDTO> cartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has already run initData, so main is set and the bus
        // registered even when initData has just called finish for a missing token; onDestroy
        // undoes both.
        main = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setTitle("购物车", true, false);
        rlv_shopcart.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCartAdapter(R.layout.item_shopcart, cartList, this);
        rlv_shopcart.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getData falls back to its default when no token is stored, so toString is never called
        // on null; TextUtils.isEmpty treats that case as signed out.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getData("token", "").toString())) {
            new MyIntent(this, LoginActivity.class);
            // The return skips loadCart, so a screen that is closing sends no cart request.
            finish();
            return;
        }
        loadCart();
    }

    @Override
    protected void initEvent() {
        // 供应商勾选：该供应商的商品全部跟着勾选或取消
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Supplier box: the group's new state is copied onto every goods entry, e.g. an
            // unchecked supplier with 1 of 3 goods checked ends with all 3 checked after one tap.
            if (view.getId() == R.id.item_shopcar_checkbox) {
                GoodCartsBean.ItemsDTO item = cartList.get(position);
                item.setCheck(!item.isCheck());
                for (GoodCartsBean.GoodsDTO goods : item.getGoods()) {
                    goods.setCheck(item.isCheck());
                }
                adapter.notifyDataSetChanged();
            }
        });
        // 商品勾选：商品全部勾选时供应商也勾选
        adapter.setMyOnItemClickListener((view, position, childPosition) -> {
            GoodCartsBean.ItemsDTO item = cartList.get(position);
            GoodCartsBean.GoodsDTO goods = item.getGoods().get(childPosition);
            // Goods box: after one entry flips, the supplier is checked only when all its goods
            // are, e.g. checking the last unchecked of 3 turns the supplier on, and unchecking any
            // one turns it off.
            goods.setCheck(!goods.isCheck());
            boolean all = true;
            for (GoodCartsBean.GoodsDTO g : item.getGoods()) {
                all = all && g.isCheck();
            }
            item.setCheck(all);
            // A full refresh, because one tap can change both the supplier row and its goods rows.
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.tv_main_integral, R.id.tv_main_settle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_integral://我的积分
                new MyIntent(this, IntegralActivity.class);
                break;
            case R.id.tv_main_settle://结算
                // Collects the ids of checked goods across every supplier as comma-separated text,
                // e.g. checked ids 5 and 9 give "5,9"; a comma is added only before the second and
                // later ids.
                StringBuilder ids = new StringBuilder();
                for (GoodCartsBean.ItemsDTO item : cartList) {
                    for (GoodCartsBean.GoodsDTO goods : item.getGoods()) {
                        if (goods.isCheck()) {
                            ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
                        }
                    }
                }
                // With nothing checked, only a toast appears and no order screen opens.
                if (ids.length() == 0) {
                    Toasty.normal(this, "请选择要结算的商品").show();
                    return;
                }
                startActivity(new Intent(this, ConfirmeOrderActivity.class)
                        .putExtra("from", 1)
                        .putExtra("ids", ids.toString()));
                break;
        }
    }

    /**
     * Reloads the cart; check marks start cleared again.
     */
    private void loadCart() {
        // The map is empty; this request adds no fields of its own.
        Map<String, Object> map = new HashMap<>();
        CartMode.cartList(map, new BaseObserver<BaseEntry<GoodCartsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GoodCartsBean> t) {
                // Only status 0 replaces the rows; any other status leaves the old ones, and a 401
                // reaches onEventMsg separately through BaseObserver's ErrorMessage.
                if (t.getStatus() == 0) {
                    cartList.clear();
                    cartList.addAll(t.getData().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(Exception e) {
                // A network failure is only printed, and the current rows stay on screen.
                e.printStackTrace();
            }
        });
    }

    /**
     * "4": the cart changed, reload it. "401": the session is invalid, ask to sign in again, once, and close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ErrorMessage message) {
        // ThreadMode.MAIN delivers on the main thread, so touching cartList and the adapter here
        // needs no locking.
        if ("4".equals(message.getErrorCode())) {
            loadCart();
        } else if ("401".equals(message.getErrorCode()) && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 0);
            new MyIntent(this, LoginActivity.class, bundle);
            // After this finish, isFinishing is true, so further 401 messages from replies still
            // in flight fall through without opening more sign-in screens.
            finish();
        }
    }

    /**
     * Any EventShopCar, whatever it holds, triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShopCar(EventShopCar event) {
        loadCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // main is cleared only if it still points here, so a newer MainActivity that has already
        // set main keeps it.
        EventBus.getDefault().unregister(this);
        if (main == this)
            main = null;
    }
}
