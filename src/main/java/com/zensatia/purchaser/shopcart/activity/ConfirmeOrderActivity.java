/*
 * Builds the order-confirmation screen: it loads an order preview either from cart items or from a
 * single product, shows the shop, goods groups and freight options, lets the user pick freight, a
 * coupon and a payment method, then submits and pays. initView binds adapters to beanLists and
 * frightList, and initData starts the balance request and one of two preview loaders that refill
 * those lists and set the shared price fields. Freight taps and coupon choices recompute the total
 * from those fields, and whenever it exceeds balance they set trade_type to 2 (WeChat). Submitting
 * posts the goods, then sends the returned order ids to balance payment or WeChat payment, whose
 * outcome comes back as a String event. order_type "5" switches the screen to points redemption.
 */
package com.zensatia.purchaser.shopcart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.example.library.view.WebViewActivity;
import com.zensatia.purchaser.MainActivity;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.base.baseApplication;
import com.zensatia.purchaser.event.EventShopCar;
import com.zensatia.purchaser.loading.LoadingUtil;
import com.zensatia.purchaser.mine.bean.BalanceBean;
import com.zensatia.purchaser.mine.bean.DiscountBean;
import com.zensatia.purchaser.mine.model.MineModel;
import com.zensatia.purchaser.order.OrderModel;
import com.zensatia.purchaser.order.activity.IntegralOrderActivity;
import com.zensatia.purchaser.order.activity.OrderActivity;
import com.zensatia.purchaser.order.bean.WXPayBean;
import com.zensatia.purchaser.order.dialog.Coupon_Discount_Dialog;
import com.zensatia.purchaser.shopcart.CartMode;
import com.zensatia.purchaser.shopcart.adapter.ConfirmeFrightAdapter;
import com.zensatia.purchaser.shopcart.adapter.ConfirmeOrderAdapter;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;
import com.zensatia.purchaser.shopcart.bean.SubmitBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 * 1.from 为 1 时从购物车获取订单信息，否则从商品详情获取
 * 2.可选择优惠券、运费和支付方式
 * 3.提交订单后拿返回的订单 id 去支付
 */
public class ConfirmeOrderActivity extends BActivity {
    //支付方式(1=余额支付, 2=微信支付, 3=支付宝)
    private int trade_type = 2;

    @BindView(R.id.tv_name_confrim_order)
    TextView tv_name_confrim_order;
    @BindView(R.id.tv_phone_confrim_order)
    TextView tv_phone_confrim_order;
    @BindView(R.id.tv_ads_confrim_order)
    TextView tv_ads_confrim_order;
    @BindView(R.id.tv_price_confrim_order)
    TextView tv_price_confrim_order;
    @BindView(R.id.confir_order_recycler)
    RecyclerView rlv_order;
    /**
     * Renders beanLists. Both loaders clear and refill that same list instance and then notify, so
     * the field must not be reassigned to a new list.
     */
    ConfirmeOrderAdapter adapter;
    ConfirmeFrightAdapter frightAdapter;
    List<ConfirmeOrderBean.GoodsBean> beanLists = new ArrayList<>();
    List<ConfirmeOrderBean.FreightBean> frightList = new ArrayList<>();
    @BindView(R.id.shoppage_all_num)
    TextView shoppage_all_num;
    @BindView(R.id.shoppage_freight)
    TextView shoppage_freight;
    @BindView(R.id.rv_fright_order_recycler)
    RecyclerView rv_fright_order_recycler;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirme_order;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Unselected and selected marker bitmaps that changePayType swaps on the three payment icons.
     */
    @BindBitmap(R.mipmap.coupon_nor)
    Bitmap confir_nor;
    @BindBitmap(R.mipmap.coupon_select)
    Bitmap confir_select;
    @BindView(R.id.confir_order_alipay)
    ImageView iv_alipay;
    @BindView(R.id.confir_order_balance)
    ImageView iv_balance;
    @BindView(R.id.confir_order_wechat)
    ImageView iv_wechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.order_discount)
    RelativeLayout order_discount;
    @BindView(R.id.confir_order_discount)
    TextView tv_discount;
    @BindView(R.id.fg_shopcar_settlement)
    TextView tvSubmit;
    @BindView(R.id.confir_order_balance_title)
    TextView confir_order_balance_title;

    /**
     * Parsed from the balance reply. It stays 0 until that reply arrives, so any positive total
     * compared before then exceeds it.
     */
    private int balance = 0;
    /**
     * Base freight, set from firight only when the preview's first_fright is 1, otherwise 0. It is
     * added to every total alongside checkFrightPrice.
     */
    private int frightPrice = 0;//运费金额
    private int goodsPrice = 0;//商品金额
    /**
     * Gates the balance option in OnClick. It starts true, so balance can be chosen before any
     * comparison has run.
     */
    private boolean isBalance = true;
    private int checkFrightPrice = 0;//选中的运费金额
    private String frightId = "";//选中的运费ID
    /**
     * Freight label from the preview reply, shown again when the user unchecks a freight option.
     */
    private String message = "";
    private int discountPrice = 0;//优惠券金额
    /**
     * Sent in the payment request whenever non-empty, so "0" goes out when no coupon was ever
     * chosen.
     */
    private String coupon_id = "0";//优惠券id
    /**
     * The preview's first_money. Every total uses it in place of goodsPrice while discountPrice is
     * non-zero.
     */
    private int Original_price = 0;//原价

    /**
     * Read from the intent in initView, "" when absent. Decides the request type, the submit route
     * and which rows are visible.
     */
    private String order_type = "";//订单类型(5=积分兑换订单)

    @Override
    protected void initView() {
        setTitle("确认订单", true, true);
        // Registration is needed for onMessageEvent to receive payment-result tags, and onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // A missing extra becomes "", so the later equals("5") calls on order_type run on a
        // non-null string.
        order_type = getIntent().getStringExtra("order_type") == null ? "" : getIntent().getStringExtra("order_type") ;

        rlv_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmeOrderAdapter(R.layout.item_confirorder, beanLists, this,order_type == null ? "" : order_type);
        rlv_order.setAdapter(adapter);
        // Shows the initial trade_type 2 as the selected icon before any data loads.
        changePayType();

        // Freight options scroll horizontally in their own list, backed by frightList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fright_order_recycler.setLayoutManager(linearLayoutManager);
        frightAdapter = new ConfirmeFrightAdapter(R.layout.adapter_fright_confrim, frightList, this);
        rv_fright_order_recycler.setAdapter(frightAdapter);
        frightAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Tapping an unchecked option unchecks the others and records its price and id. Tapping
            // a checked one clears both, and frightId "" is then what goes out as is_freight.
            if (!frightList.get(position).isCheck()) {
                for (ConfirmeOrderBean.FreightBean fright : frightList) fright.setCheck(false);
                frightList.get(position).setCheck(true);
                checkFrightPrice = frightList.get(position).getPrice();
                frightId = frightList.get(position).getId();
                // The label shows the option name with base plus option freight, e.g. frightPrice
                // 500 and an option of 300 give moneyFormat("800") in the parentheses.
                shoppage_freight.setText(frightList.get(position).getName() + "(" + UtilBox.moneyFormat(frightPrice + checkFrightPrice + "") + ")元");
            } else {
                frightId = "";
                frightList.get(position).setCheck(false);
                checkFrightPrice = 0;
                // With no option checked, the label falls back to the preview message and shows
                // base freight only.
                shoppage_freight.setText(message + "(" + UtilBox.moneyFormat(frightPrice + checkFrightPrice + "") + ")元");
            }
            //计算运费是否超过余额
            tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + (discountPrice == 0 ? goodsPrice : Original_price) - discountPrice + ""));
            // Total = base freight + chosen freight option + goods − coupon, where a chosen coupon
            // replaces the full reduction, so goods are then first_money. With 500 + 300 +
            // 10000 − 1000 = 9800 against a balance of 9000, the selection is forced back to
            // WeChat (2).
            if (frightPrice + checkFrightPrice + (discountPrice == 0 ? goodsPrice : Original_price) - discountPrice > balance) {
                trade_type = 2;
                changePayType();
            }
            // Redraws every row so the check marks changed in the loop above are shown.
            frightAdapter.notifyDataSetChanged();
        });
        //改变UI信息
        if (order_type!=null&&order_type.equals("5")){
            //积分商品
            order_discount.setVisibility(View.GONE);
            // Points mode hides the coupon and WeChat rows and marks the balance icon, since
            // redemption runs through the points/balance path.
            rl_wechat.setVisibility(View.GONE);
            iv_balance.setImageBitmap(confir_select);
            tvSubmit.setText("确定兑换");
        }
    }

    /**
     * Receives String events on the main thread. Any tag re-enables submit: "PAY_SUCCESS" opens
     * the order list at index 2, "PAY_ERROR_CANCEL" at index 1. Every String event, matching or
     * not, ends with finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String eventTag) {
        tvSubmit.setEnabled(true);
        tvSubmit.setFocusable(true);
        if (eventTag.equals("PAY_SUCCESS")) {
            LogUtil.e("EVETAG.PAY_SUCCESS");
            // A successful payment changes the cart, so the main screen's cart count is refreshed
            // before leaving.
            notifyCartNum();
            startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 2));
        } else if (eventTag.equals("PAY_ERROR_CANCEL")) {
            LogUtil.e("EVETAG.PAY_ERROR_CANCEL");
            startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 1));
        }
        //从购物车进入时重新获取订单信息
        if (getIntent().getIntExtra("from", 0) == 1)
            initFromCart();
        finish();
    }

    /**
     * Pushes an ErrorMessage with code "4" straight into the static MainActivity.main rather than
     * through EventBus, and does nothing when that reference is null.
     */
    private void notifyCartNum() {
        if (MainActivity.main == null)
            return;
        ErrorMessage message = new ErrorMessage();
        message.setErrorCode("4");
        MainActivity.main.onEventMsg(message);
    }

    @Override
    protected void initData() {
        // The balance request is not awaited. The order loaders compare their totals against the
        // balance field as it stands when their reply arrives, which is still 0 if the balance
        // reply is later; the balance reply then compares the loaded total again.
        initBalance();
        // Each preview loader dismisses this dialog in both onSuccess and onError.
        showLoadingDialog();
        if (getIntent().getIntExtra("from", 0) == 1)//from cart
            initFromCart();
        else
            initFromGoodDetails();
    }


    private void initBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        MineModel.balance(map, new BaseObserver<BaseEntry<BalanceBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BalanceBean> t) {
                if (t.getStatus() == 0) {
                    // In both branches balance comes from the reply's balance value; points mode
                    // only changes the label to show the integral count.
                    if (order_type != null && order_type.equals("5")) {
                        //积分支付
                        confir_order_balance_title.setText("积分(" + t.getData().getIntegral() + ")");
                        // Integer.parseInt accepts only a plain integer string, so the balance
                        // value must arrive without decimals or formatting.
                        balance = Integer.parseInt(t.getData().getBalance());
                    } else {
                        //余额支付
                        confir_order_balance_title.setText("余额(" + UtilBox.formatPrice(t.getData().getBalance()) + ")");
                        balance = Integer.parseInt(t.getData().getBalance());
                    }
                    // Recomputes isBalance with the coupon-aware formula: with no coupon, goods
                    // 10000 and freight 500 against a balance of 12000 give true. It does not
                    // change trade_type, unlike the loaders and freight taps.
                    isBalance = frightPrice + checkFrightPrice + (discountPrice == 0 ? goodsPrice : Original_price) - discountPrice <= balance;
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Builds the preview request from the intent's "goods" and "num" strings, with type "5" for
     * points, "2" for a flash-sale product ("is_miaosha") and "" otherwise.
     */
    private void initFromGoodDetails() {
        Map map = new HashMap<>();
        map.put("goods", getIntent().getStringExtra("goods"));
        map.put("num", getIntent().getStringExtra("num"));
        if(order_type.equals("5")){
            map.put("type", "5");
        }else{
            map.put("type", TextUtils.equals(getIntent().getStringExtra("type"), "is_miaosha") ? "2" : "");
        }
        LogUtil.e("-->的请求参数啊啊-->" + map.toString());
        CartMode.goodsBuy(map, new BaseObserver<BaseEntry<ConfirmeOrderBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeOrderBean> t) {
                dismissLoadingDialog();
                if (t.getStatus() == 0) {
                    tv_name_confrim_order.setText(t.getData().getShop().getShop_name());
                    tv_phone_confrim_order.setText(UtilBox.formatMobile(t.getData().getShop().getShop_phone()));
                    tv_ads_confrim_order.setText(t.getData().getShop().getProvince_name() + t.getData().getShop().getCity_name() + t.getData().getShop().getDistrict_name() + t.getData().getShop().getTown_name() + t.getData().getShop().getDetail_address());
                    // Refills the lists the adapters already hold, so notifyDataSetChanged is
                    // enough to redraw them.
                    beanLists.clear();
                    beanLists.addAll(t.getData().getGoods());
                    adapter.notifyDataSetChanged();
                    frightList.clear();
                    frightList.addAll(t.getData().getFreight());
                    frightAdapter.notifyDataSetChanged();
                    // Counts goods entries, not quantities: groups holding 2 and 1 entries give
                    // "合计(3件)" whatever each entry's num is.
                    int allnum = 0;
                    for (int i = 0; i < beanLists.size(); i++) {
                        allnum += beanLists.get(i).getGoods().size();
                    }
                    shoppage_all_num.setText("合计(" + allnum + "件)");
                    message = CommonUtil.isEmptyStr(t.getData().getMessage());
                    if (order_type.equals("5")){
                        // Points orders hide the freight label; the cart loader always shows it.
                        shoppage_freight.setVisibility(View.GONE);
                    }else{
                        shoppage_freight.setText(message);
                    }
                    // Base freight applies only when first_fright is 1; any other value zeroes it.
                    if (t.getData().getFirst_fright() == 1) {
                        frightPrice = t.getData().getFiright();
                    } else {
                        frightPrice = 0;
                    }
                    // Both prices are kept: goodsPrice is used while no coupon is chosen,
                    // Original_price once one is.
                    Original_price = t.getData().getFirst_money();
                    goodsPrice = t.getData().getMoney();
                    if (order_type.equals("5")) {
                        //积分
                        tv_price_confrim_order.setText(t.getData().getIntegral());
                    }else{
                        //商品总价
                        tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
                    }
                    //计算运费是否超过余额
                    if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    }
                    // The count label is set only when coupons exist. Otherwise it keeps its
                    // layout text, which OnClick compares with "暂无可用" before opening the dialog.
                    if (t.getData().getIs_coupon() > 0) {
                        tv_discount.setText("有" + t.getData().getIs_coupon() + "张");
                    }
                } else {
                    Toasty.normal(ConfirmeOrderActivity.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends only the intent's "ids" as "goods", with no type parameter, and is also called again
     * from onMessageEvent for cart orders.
     */
    private void initFromCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods", getIntent().getStringExtra("ids"));
        CartMode.confrim_order(map, new BaseObserver<BaseEntry<ConfirmeOrderBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeOrderBean> t) {
                dismissLoadingDialog();
                if (t.getStatus() == 0) {
                    tv_name_confrim_order.setText(t.getData().getShop().getShop_name());
                    tv_phone_confrim_order.setText(UtilBox.formatMobile(t.getData().getShop().getShop_phone()));
                    tv_ads_confrim_order.setText(t.getData().getShop().getProvince_name() + t.getData().getShop().getCity_name() + t.getData().getShop().getDistrict_name() + t.getData().getShop().getTown_name() + t.getData().getShop().getDetail_address());
                    beanLists.clear();
                    beanLists.addAll(t.getData().getGoods());
                    adapter.notifyDataSetChanged();
                    frightList.clear();
                    frightList.addAll(t.getData().getFreight());
                    frightAdapter.notifyDataSetChanged();
                    int allnum = 0;
                    for (int i = 0; i < beanLists.size(); i++) {
                        allnum += beanLists.get(i).getGoods().size();
                    }
                    shoppage_all_num.setText("合计(" + allnum + "件)");
                    message = CommonUtil.isEmptyStr(t.getData().getMessage());
                    // The cart path shows the freight label in every mode, including points mode.
                    shoppage_freight.setText(message);
                    if (t.getData().getFirst_fright() == 1) {
                        frightPrice = t.getData().getFiright();
                    } else {
                        frightPrice = 0;
                    }
                    Original_price = t.getData().getFirst_money();
                    goodsPrice = t.getData().getMoney();
                    //商品总价
                    tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
                    //计算运费是否超过余额
                    if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    }
                    if (t.getData().getIs_coupon() > 0) {
                        tv_discount.setText("有" + t.getData().getIs_coupon() + "张");
                    }
                } else {
                    Toasty.normal(ConfirmeOrderActivity.this, t.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.confir_order_wechat, R.id.confir_order_alipay, R.id.confir_order_balance, R.id.fg_shopcar_settlement, R.id.order_discount,R.id.confir_order_coupontxt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.confir_order_alipay://阿里支付
                trade_type = 3;
                changePayType();
                break;
            case R.id.confir_order_wechat://微信支付
                trade_type = 2;
                changePayType();
                break;
            case R.id.confir_order_balance://余额支付
                // Balance is selectable only while isBalance holds; otherwise a toast points the
                // user to WeChat and trade_type is left as it was.
                if (isBalance == true) {
                    trade_type = 1;
                    changePayType();
                } else {
                    Toasty.normal(this, "余额不足请使用微信支付").show();
                }
                break;
            case R.id.fg_shopcar_settlement://去支付
                // Disabled until a reply or payment event re-enables it, so repeated taps cannot
                // submit the same order twice.
                tvSubmit.setEnabled(false);
                tvSubmit.setFocusable(false);
                submitOrder();
                break;
            case R.id.order_discount://选择优惠券
                // Opens the dialog unless the label reads "暂无可用", with UtilBox.isFastClick
                // filtering rapid repeat taps.
                if (!TextUtils.equals(tv_discount.getText(), "暂无可用")&&!UtilBox.isFastClick()) {
                    showDiscountDialog();
                }
                break;
            case R.id.confir_order_coupontxt://优惠券说明
                // The rule page address comes from preferences under "activity_rule", defaulting
                // to "".
                WebViewActivity.getInstance(this,PreferenceUtil.getInstance().getData("activity_rule", "").toString(),"活动说明");
                break;
        }
    }

    /**
     * Sends one JSON body: "data" holds a goods_id/goods_count pair for every goods entry in every
     * group, and "message" holds one shop_id/goods_message pair per group. It also carries
     * order_type, is_freight (the chosen freight id), is_cart (1 when opened from the cart) and
     * the flash-sale activity fields.
     */
    private void submitOrder() {
        LoadingUtil.show(this);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        JSONArray jsonarraymessage = new JSONArray();
        try {
            //将ids整合请求
            for (int i = 0; i < beanLists.size(); i++) {
                // 商品留言
                JSONObject messageObj = new JSONObject();
                messageObj.put("shop_id", "" + beanLists.get(i).getShop_id());
                // A group with no remark sends an empty goods_message rather than omitting the
                // key.
                if (beanLists.get(i).getRemake() == null) {
                    messageObj.put("goods_message", "");
                } else {
                    messageObj.put("goods_message", "" + beanLists.get(i).getRemake());
                }
                jsonarraymessage.put(messageObj);
                // 商品信息
                for (int j = 0; j < beanLists.get(i).getGoods().size(); j++) {
                    JSONObject object = new JSONObject();
                    object.put("goods_id", "" + beanLists.get(i).getGoods().get(j).getId());
                    object.put("goods_count", "" + beanLists.get(i).getGoods().get(j).getNum());
                    jsonarray.put(object);
                }
            }
            jsonObject.put("data", jsonarray);
            jsonObject.put("message", jsonarraymessage);
            jsonObject.put("order_type", order_type);
            jsonObject.put("is_freight", frightId);
            int is_cart = 0;
            if (getIntent().getIntExtra("from", 0) == 1) {
                is_cart = 1;
            }
            // The server is told whether the goods came from the cart, matching the "from" extra
            // that chose the loader.
            jsonObject.put("is_cart", is_cart);
            if(TextUtils.equals(getIntent().getStringExtra("type"), "is_miaosha")){
                jsonObject.put("activity", "miaosha");
                jsonObject.put("activity_id", getIntent().getStringExtra("miaosha_id"));
            }else{
                jsonObject.put("activity", "");
                jsonObject.put("activity_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text sent as application/json.
        CartMode.submit_order(MultipartBody.create(MediaType.get("application/json"), jsonObject.toString()), new BaseObserver<BaseEntry<List<SubmitBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<SubmitBean>> t) {
                if (t.getStatus() == 0) {
                    // Posted once the order exists, before payment, so cart views refresh even if
                    // payment is later cancelled.
                    EventBus.getDefault().post(new EventShopCar("购物车"));
                    // With null data no payment request is made; the loading dialog closes and
                    // submit is enabled again.
                    if(t.getData() == null) {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setFocusable(true);
                        LoadingUtil.dismiss();
                        return;
                    }
                    // Every order id the server returned goes into one "id" array, so a multi-shop
                    // order is paid in a single request.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < t.getData().size(); i++) {
                        jsonArray.put("" + t.getData().get(i).getId());
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", jsonArray);
                        jsonObject.put("trade_type", trade_type + "");
                        //判断是否使用优惠券
                        if (!TextUtils.isEmpty(coupon_id)) {
                            jsonObject.put("coupon_id", coupon_id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody requestBody = MultipartBody.create(MediaType.get("application/json"), jsonObject.toString());
                    // Points orders skip payment and open the points order list. Otherwise
                    // trade_type 1 pays from balance, and every other value, including 3, goes to
                    // payOrderWX.
                    if(!order_type.equals("5")){
                        //不为积分商品
                        if (trade_type == 1) {
                            //余额支付
                            payOrder(requestBody);
                        } else {
                            //微信支付
                            payOrderWX(requestBody);
                        }
                    }else{
                        startActivity(new Intent(ConfirmeOrderActivity.this, IntegralOrderActivity.class).putExtra("index", 1));
                        notifyCartNum();
                        finish();
                    }
                } else {
                    // On a non-zero status submit is enabled again and the server message is
                    // shown, so the user can retry.
                    tvSubmit.setEnabled(true);
                    tvSubmit.setFocusable(true);
                    LoadingUtil.dismiss();
                    Toasty.normal(ConfirmeOrderActivity.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                LoadingUtil.dismiss();
                tvSubmit.setEnabled(true);
                tvSubmit.setFocusable(true);
            }
        });
    }

    /**
     * Requests WeChat payment parameters and hands them to the WeChat SDK. On success the submit
     * button stays disabled, because the payment result arrives later as a String event in
     * onMessageEvent. On a non-zero status it opens the order list at index 1 and finishes.
     */
    private void payOrderWX(RequestBody requestBody) {
        LoadingUtil.show(this);
        OrderModel.order_pay_wx(requestBody, new BaseObserver<BaseEntry<WXPayBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> t) {
                LoadingUtil.dismiss();
                // The server message is toasted whether or not the request succeeded.
                Toasty.normal(ConfirmeOrderActivity.this, t.getMsg()).show();
                //微信支付
                if (t.getStatus() == 0) {

                    // The SDK is created and registered with the app id from the reply, so no id
                    // needs to be stored in the app.
                    IWXAPI api = WXAPIFactory.createWXAPI(ConfirmeOrderActivity.this, t.getData().getAppid(), true);
                    api.registerApp(t.getData().getAppid());
                    PayReq request = new PayReq();
                    request.appId = t.getData().getAppid();
                    request.partnerId = t.getData().getPartnerid();
                    request.prepayId = t.getData().getPrepayid();
                    // WeChat app payment expects this fixed package value.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = t.getData().getNoncestr();
                    // PayReq fields are strings, so the numeric timestamp is turned into a string.
                    request.timeStamp = "" + t.getData().getTimestamp();
                    request.sign = t.getData().getSign();
                    api.sendReq(request);
                    // Stores the pay order number on the app-wide orderBean for the code that
                    // handles the WeChat callback.
                    baseApplication.instance.orderBean.setOrderNumber(t.getData().getPay_order_number());
                } else {
                    startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 1));
                    finish();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
                tvSubmit.setEnabled(true);
                tvSubmit.setFocusable(true);
            }
        });
    }

    //余额支付
    private void payOrder(RequestBody requestBody) {
        // Balance payment settles within this request: success opens the order list at index 2,
        // refreshes the cart count and finishes; failure re-enables submit and toasts the message.
        LoadingUtil.show(this);
        OrderModel.order_pay(requestBody, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry t) {
                LoadingUtil.dismiss();
                if (t.getStatus() == 0) {
                    startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 2));
                    notifyCartNum();
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setFocusable(true);
                    Toasty.normal(ConfirmeOrderActivity.this, t.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                tvSubmit.setEnabled(true);
                tvSubmit.setFocusable(true);
                LoadingUtil.dismiss();
            }
        });
    }

    /**
     * Resets all three icons and then marks the one matching trade_type; a value outside 1–3
     * leaves none marked.
     */
    private void changePayType() {
        iv_alipay.setImageBitmap(confir_nor);
        iv_wechat.setImageBitmap(confir_nor);
        iv_balance.setImageBitmap(confir_nor);
        if (trade_type == 3) {
            iv_alipay.setImageBitmap(confir_select);
        } else if (trade_type == 2) {
            iv_wechat.setImageBitmap(confir_select);
        } else if (trade_type == 1) {
            iv_balance.setImageBitmap(confir_select);
        }
    }

    /**
     * Coupon list cached across dialog openings; it is filled once, including one extra entry
     * appended after the fetched items.
     */
    List<DiscountBean.ItemsDTO> beans = new ArrayList<>();

    private void showDiscountDialog() {
        // The fetch happens only while the cache is empty. A non-zero status or null data shows
        // nothing and leaves the cache empty, so the next tap retries.
        if (beans.size() == 0) {
            LoadingUtil.show(this);
            MineModel.getDiscount(new HashMap<>(), new BaseObserver<BaseEntry<DiscountBean>>(this) {
                @Override
                protected void onSuccess(BaseEntry<DiscountBean> t) {
                    LoadingUtil.dismiss();
                    if (t.getStatus() == 0 && t.getData() != null) {
                        beans.addAll(t.getData().getItems());
                        // Appended entry with coupon id 0 and subPrice 0. Picking it reaches
                        // onClickcoupon with subPrice 0, which takes the no-coupon branch.
                        DiscountBean.ItemsDTO data = new DiscountBean.ItemsDTO();
                        data.setCouponId(0);
                        data.setCouponMinPrice(0);
                        data.setSubPrice(0);
                        beans.add(data);
                        showCouponDialog();
                    }
                }

                @Override
                protected void onError(Exception e) {
                    LoadingUtil.dismiss();
                    e.printStackTrace();
                }
            });
        } else {
            showCouponDialog();
        }
    }

    private void showCouponDialog() {
        Coupon_Discount_Dialog dialog = new Coupon_Discount_Dialog();
        // The dialog receives the current coupon id, discount and first_money along with the list,
        // and reports the pick through onClickcoupon.
        dialog.setData(beans, coupon_id, discountPrice, Original_price, new Coupon_Discount_Dialog.Onchooseonclick() {
            @Override
            public void onClickcoupon(int subPrice, String couponId) {
                coupon_id = couponId;
                discountPrice = subPrice;
                //处理UI信息
                if (subPrice == 0) {
                    adapter.setUseCoupon(false);
                    adapter.notifyDataSetChanged();
                    //计算运费是否超过余额
                    if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    } else {
                        isBalance = true;
                    }
                    tv_discount.setText("不使用优惠券");
                    tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
                } else {
                    adapter.setUseCoupon(true);
                    adapter.notifyDataSetChanged();
                    //计算运费是否超过余额
                    if (frightPrice + checkFrightPrice + Original_price - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    } else {
                        isBalance = true;
                    }
                    tv_discount.setText("-" + UtilBox.moneyFormat("" + discountPrice) + "元");
                    tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + Original_price - discountPrice + ""));
                }
            }
        });
        // Shown as a fragment dialog under the tag "coupon".
        dialog.show(getSupportFragmentManager(), "coupon");
    }

    /**
     * Unregisters from EventBus, matching the registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.e("onDestroy");
    }
}
