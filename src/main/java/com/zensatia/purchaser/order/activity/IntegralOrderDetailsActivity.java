/*
 * Shows one integral order fetched by its id and lets the buyer act on it according to its state:
 * pay from balance or through the WeChat SDK, cancel, confirm receipt (paying any price difference
 * first), return goods, or rate a goods row. initView reads the order id from a deep-link URI or
 * an extra and binds the goods and tool lists. initData requests the order, fills every row and
 * ends with setOrderState, which sets the status text and the labels of the bottom buttons. A tap
 * is routed by that label through btnOnClick to a request method, and each successful request
 * calls initData again so the screen follows the new state. String events on EventBus reload the
 * screen or re-enable the pay button, and onDestroy posts a badge update if an action here
 * succeeded.
 */
package com.zensatia.purchaser.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.base.baseApplication;
import com.zensatia.purchaser.dialog.PwCheckPayType;
import com.zensatia.purchaser.dialog.PwPrompt;
import com.zensatia.purchaser.event.OrderNumEvent;
import com.zensatia.purchaser.loading.LoadingUtil;
import com.zensatia.purchaser.order.OrderModel;
import com.zensatia.purchaser.order.adapter.IntegralOrderDetailsAdapter;
import com.zensatia.purchaser.order.adapter.OrderDetailToolAdapter;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;
import com.zensatia.purchaser.order.bean.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralOrderDetailsActivity extends BActivity {
    @BindView(R.id.lv_cancel_time_order_details)       LinearLayout lv_cancel_time_order_details;
    @BindView(R.id.lv_return_time_order_details)       LinearLayout lv_return_time_order_details;
    @BindView(R.id.lv_send_time_order_details)         LinearLayout lv_send_time_order_details;
    @BindView(R.id.lv_pay_time_order_details)          LinearLayout lv_pay_time_order_details;
    @BindView(R.id.lv_complete_time_order_details)     LinearLayout lv_complete_time_order_details;
    @BindView(R.id.tv_number_good_order_details)       TextView tv_number_good_order_details;
    @BindView(R.id.tv_shop_name_order_details)         TextView tv_shop_name_order_details;
    @BindView(R.id.lv_ads_order_details)               LinearLayout lv_ads_order_details;
    @BindView(R.id.tv_name_ads_order_details)          TextView tv_name_ads_order_details;
    @BindView(R.id.tv_mobile_ads_order_details)        TextView tv_mobile_ads_order_details;
    @BindView(R.id.tv_address_ads_order_details)       TextView tv_address_ads_order_details;
    @BindView(R.id.tv_cancel_time_order_details)       TextView tv_cancel_time_order_details;
    @BindView(R.id.tv_send_time_order_details)         TextView tv_send_time_order_details;
    @BindView(R.id.tv_pay_time_order_details)          TextView tv_pay_time_order_details;
    @BindView(R.id.tv_complete_time_order_details)     TextView tv_complete_time_order_details;
    @BindView(R.id.tv_return_time_order_details)       TextView tv_return_time_order_details;
    @BindView(R.id.tv_goods_price_order_details)       TextView tv_goods_price_order_details;
    @BindView(R.id.tv_freight_price_order_details)     TextView tv_freight_price_order_details;
    @BindView(R.id.tv_full_price_order_details)        TextView tvPriceFull;
    @BindView(R.id.ll_full_order_detail)               LinearLayout ll_full_order_detail;
    @BindView(R.id.tv_price_order_details)             TextView tv_price_order_details;
    @BindView(R.id.tv_code_order_details)              TextView tv_code_order_details;
    @BindView(R.id.tv_codegroup_order_details)         TextView tv_codegroup_order_details;
    @BindView(R.id.tv_create_time_order_details)       TextView tv_create_time_order_details;
    @BindView(R.id.tv_remake_order_details)            TextView tv_remake_order_details;
    @BindView(R.id.tv_title2_order_details)            TextView tv_title2_order_details;
    @BindView(R.id.btn_left_order_details)             Button btn_left_order_details;
    @BindView(R.id.btn_right_order_details)            Button btn_right_order_details;
    @BindView(R.id.tv_state_order_details)             TextView tv_state_order_details;
    @BindView(R.id.tv_title_order_details)             TextView tv_title_order_details;
    @BindView(R.id.iv_state_order_details)             ImageView iv_state_order_details;
    @BindView(R.id.iv_urgent_order_details)            ImageView iv_urgent_order_details;
    @BindView(R.id.rv_order_details)                   RecyclerView rv_order_details;
    @BindView(R.id.iv_shop_logo_order_details)         ImageView iv_shop_logo_order_details;
    @BindView(R.id.rlv_tool_order_details)             RecyclerView rlv_tool;
    @BindView(R.id.lv_tool_order_details)              RelativeLayout lv_tool_order_details;
    @BindView(R.id.tv_tool_price_order_details)        TextView tv_tool_price_order_details;
    @BindView(R.id.order_detail_discount)              TextView tv_discount;
    @BindColor(R.color.color_FF6600)                   int color_FF6600;
    /**
     * Backing list of the goods adapter; initData clears and refills this same instance, so the
     * adapter built on it sees the new rows, and the row click reads the tapped entry from it by
     * position.
     */
    private List<OrderDetailsBean.ItemsBean.DetailBean> list = new ArrayList<>();
    /**
     * Tool rows shown in rlv_tool; initData may replace this field with the response's own list
     * and hands that list to the adapter through setNewData.
     */
    private List<OrderDetailsBean.ItemsBean.ToolBean> list_tool = new ArrayList<>();
    private IntegralOrderDetailsAdapter adapter;
    private OrderDetailToolAdapter adapter_tool;
    /**
     * Order id used by every request; it stays empty when neither the URI nor the extras carry
     * one, and then initData returns at once.
     */
    String orderId="";
    /**
     * Goods money at creation and at send-out, copied from each response; btnOnClick subtracts
     * createPrice from sendPrice to find the extra amount owed when receipt is confirmed.
     */
    long createPrice = 0;
    long sendPrice = 0;
    long differencePrice = 0;

    private String shop_name = ""; //供应商名称
    private String shop_head = ""; //供应商头像

    /**
     * Both flags are passed to the goods adapter on each load; is_activity is assigned only when
     * the reduction row is shown.
     */
    private String is_activity = "0"; //满减活动
    private boolean is_coupon = false;           //是否使用优惠券

    /**
     * Set to 1 after a successful confirm, confirm with difference or cancel; onDestroy checks it
     * to decide whether to post the badge update.
     */
    private int resultCode = 0; //返回code  1代表有操作
    private String coupon_id = "";               //优惠券id

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details_integral;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_1BC083,null),0);
        // Registers for the String events handled in payOrder; the matching unregister is in
        // onDestroy, and without it the bus would keep this activity reachable after it closes.
        EventBus.getDefault().register(this);
        Intent intent=getIntent();

        if(intent!=null){
            // A deep link carries the id as the orderId query parameter; getQueryParameter gives
            // null when it is absent, which initData treats the same as empty.
            Uri uri=intent.getData();
            if(uri!=null){
                orderId=uri.getQueryParameter("orderId");
            }
        }
        // When the extra "orderId" is present, it replaces any value taken from the URI, so the
        // extra wins over a deep link; other extras leave the link's value.
        Bundle extras =  getIntent().getExtras();
        if(extras!=null && extras.containsKey("orderId")){
            orderId=getIntent().getStringExtra("orderId");
        }

        // The goods adapter is built over the list field itself, so later changes to that list
        // only need notifyDataSetChanged.
        adapter  = new IntegralOrderDetailsAdapter(R.layout.adapter_order_item,list,this);
        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        rv_order_details.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // A child click on a goods row opens the evaluation screen with the supplier name and
            // avatar from the last load and the tapped DetailBean; putExtra with that bean
            // compiles only if it is Serializable or Parcelable.
            startActivity(new Intent(this,EvelateOrderActivity.class)
                            .putExtra("shop_name",shop_name)
                            .putExtra("shop_head",shop_head)
                            .putExtra("list",list.get(position))
                    .putExtra("orderId",orderId));
        });

        adapter_tool = new OrderDetailToolAdapter(R.layout.item_detail_tool,list_tool,this);
        rlv_tool.setLayoutManager(new LinearLayoutManager(this));
        rlv_tool.setAdapter(adapter_tool);

    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, including the
     * REFRESH_ORDER_LIST strings this activity posts itself; codes that match no branch are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(String code){
        // A details refresh or a return-goods event simply reloads the order.
        if (code.equals("REFRESH_ORDER_DETAILS")||code.equals("REUTRN_GOODS")){
            initData();
        }else if(code.equals("PAY_SUCCESS")){
            // Payment finished, so the pay button disabled in btnOnClick becomes usable again
            // before the reload, and the order list is told to refresh.
            btn_right_order_details.setEnabled(true);
            btn_right_order_details.setFocusable(true);
            //支付成功刷新订单列表
            EventBus.getDefault().post("REFRESH_ORDER_LIST");
            initData();
        }else if(code.equals("PAY_ERROR_CANCEL")){
            // A cancelled or failed payment only re-enables the pay button; the order is not
            // reloaded.
            btn_right_order_details.setEnabled(true);
            btn_right_order_details.setFocusable(true);
        }
    }

    @OnClick({R.id.iv_back_order_details, R.id.btn_left_order_details, R.id.btn_right_order_details})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.iv_back_order_details:
                finish();
                break;
            case R.id.btn_left_order_details:
                // The action is chosen by the button's current label, not by which button was
                // pressed, so these labels must match the texts set in setOrderState exactly.
                btnOnClick(btn_left_order_details.getText().toString());
                break;
            case R.id.btn_right_order_details:
                btnOnClick(btn_right_order_details.getText().toString());
                break;
        }
    }

    /**
     * 底部具体操作
     */
    private void btnOnClick(String str) {
        if (TextUtils.equals(str, "取消订单")){//取消订单
            // Cancellation asks for confirmation first; cancel() runs only from the dialog's click
            // listener.
            new PwPrompt(this, "确认取消订单", "确定", "取消", new PwPrompt.setOnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }else if (TextUtils.equals(str, "支付订单")) {//支付
            // The amount handed to the pay-type dialog comes from the total text that initData
            // filled with the order's integral, multiplied by 100 through CommonUtil.multiply.
            String price = CommonUtil.multiply(tv_price_order_details.getText().toString(), "100");
            new PwCheckPayType(this, view -> {
                        // The pay button stays disabled until a PAY_SUCCESS or PAY_ERROR_CANCEL
                        // event arrives or a request fails or is refused. This blocks a second
                        // payment from being started while one is in flight.
                        btn_right_order_details.setEnabled(false);
                        btn_right_order_details.setFocusable(false);
                        // The dialog passes back the tapped view, and its id chooses between the
                        // WeChat request and the balance request.
                        switch (view.getId()) {
                            case R.id.tv_wx_pay_type://微信支付
                                payWX();
                                break;
                            case R.id.tv_yue_pay_type://余额支付
                                pay();
                                break;
                        }
                    }, price);

        } else if (TextUtils.equals(str, "确认收货")) {//确认收货
            // Worked case: created at 1000 and sent out at 1200 gives 200, so the buyer is asked
            // to pay 200 more before receipt is confirmed; a difference of 0 or below, such as
            // 1000 against 900, goes straight to confirm() with nothing to pay.
            differencePrice = sendPrice - createPrice;
            if (differencePrice > 0){
                // The prompt shows the difference through UtilBox.moneyFormat, while the pay-type
                // dialog receives the raw number as a string.
                new PwPrompt(this, "确认收货需要补" + UtilBox.moneyFormat(differencePrice + "") + "元差额", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the anonymous listener, this would mean the listener, so the
                        // activity is named as IntegralOrderDetailsActivity.this.
                        new PwCheckPayType(IntegralOrderDetailsActivity.this, view -> {
                            switch (view.getId()) {
                                case R.id.tv_wx_pay_type://微信支付
                                    confirmWithDifferenceWX();
                                    break;
                                case R.id.tv_yue_pay_type://余额支付
                                    confirmWithDifference();
                                    break;
                            }
                        },differencePrice + "");
                    }
                });
            }else {
                confirm();
            }
        }else if (TextUtils.equals(str, "退货")){
            // Returning goods is handled on its own screen; a REUTRN_GOODS event, if one is
            // posted, reloads this order through payOrder.
            startActivity(new Intent(IntegralOrderDetailsActivity.this, ReturnGoodsActivity.class)
                    .putExtra("orderId", orderId));
        }
    }

    @Override
    protected void initData() {
        // With no order id no request is sent, no loading dialog shows, and nothing on the screen
        // is filled.
        if(TextUtils.isEmpty(orderId)) return;
        // The loading dialog shown here is closed in both callbacks, whatever the reply status.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        OrderModel.shop_order_details(map, new BaseObserver<BaseEntry<OrderDetailsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<OrderDetailsBean> model) {
                dismissLoadingDialog();
                // Only a zero status with at least one item fills the screen, and only the first
                // item is used; any other reply leaves the previous content in place.
                if (model.getStatus() == 0 && model.getData().getItems().size() != 0) {
                    OrderDetailsBean.ItemsBean item = model.getData().getItems().get(0);
                    // An is_fright value of 2 shows the urgent badge; any other value hides it.
                    if(item.getIs_fright() == 2){
                        iv_urgent_order_details.setVisibility(View.VISIBLE);
                    }else {
                        iv_urgent_order_details.setVisibility(View.GONE);
                    }
                    // Stored for the receipt-difference check in btnOnClick, so that check always
                    // uses the figures of the latest load.
                    createPrice = item.getGoods_money_when_created();
                    sendPrice = item.getGoods_money_when_send_out();
                    tv_name_ads_order_details.setText(item.getPurchaser_shop_name());
                    tv_mobile_ads_order_details.setText(item.getPurchaser_shop_phone());

                    // The address is the six parts joined with no separator, from province down to
                    // the detail address.
                    tv_address_ads_order_details.setText(
                            item.getPurchaser_shop_province_name() +
                                    item.getPurchaser_shop_city_name() +
                                    item.getPurchaser_shop_district_name() +
                                    item.getPurchaser_shop_town_name() +
                                    item.getPurchaser_shop_village_name() +
                                    item.getPurchaser_shop_detail_address());
                    // Supplier name and avatar are kept for the evaluation screen opened from a
                    // goods row.
                    shop_name = item.getSupplier_shop_name();
                    shop_head = item.getSupplier_shop_avatar();
                    GlideUtil.ShowCircleImg(IntegralOrderDetailsActivity.this,
                            item.getSupplier_shop_avatar(), iv_shop_logo_order_details);
                    tv_shop_name_order_details.setText(item.getSupplier_shop_name());
                    tv_number_good_order_details.setText("共" + item.getOrder_num() + "种");
                    // && binds tighter than ||, so the row shows when either the activity flag is
                    // set and not 0, or the activity money is set and not 0; for example, flag 0
                    // with money 5 still shows -￥ followed by the formatted 5.
                    if (!TextUtils.isEmpty(item.is_activity) && !item.getIs_activity().equals("0") || !TextUtils.isEmpty(item.getActivity_money()) && !item.getActivity_money().equals("0")){
                        ll_full_order_detail.setVisibility(View.VISIBLE);
                        tvPriceFull.setText(TextUtils.isEmpty(item.getActivity_money()) ? "--" : "-￥"+ UtilBox.moneyFormat(item.getActivity_money()));
                        is_activity = item.is_activity;
                    }else {
                        ll_full_order_detail.setVisibility(View.GONE);
                    }
                    //有优惠券
                    if(model.getData().getItems().get(0)!=null && model.getData().getItems().get(0).getCoupon_id()!= 0 && model.getData().getItems().get(0).getDiscount_price() != 0){
                        tv_discount.setText("-¥"+ UtilBox.moneyFormat(model.getData().getItems().get(0).getDiscount_price() + ""));
                        is_coupon = true;

                    }else {
                        is_coupon = false;
                        tv_discount.setText("-¥"+"0.00");
                    }
                    // The goods list is refilled in place, and the adapter gets the state,
                    // activity flag and coupon flag before the redraw, so the rows render from
                    // current values.
                    list.clear();
                    list.addAll(item.getDetail());
                    adapter.setState(item.getOrder_state());
                    adapter.setIs_activity(is_activity);
                    adapter.setIs_coupon(is_coupon);
                    adapter.notifyDataSetChanged();
                    // A freight of 0 shows a fixed +¥0.00 instead of going through moneyFormat.
                    tv_freight_price_order_details.setText(item.getFreight() == 0 ? "+¥"+"0.00" : "+¥"+UtilBox.moneyFormat(item.getFreight() + ""));
                    String toolPrice = item.getTool_price();
                    // An empty or null tool price shows +¥0.00.
                    tv_tool_price_order_details.setText(!TextUtils.isEmpty(toolPrice) ? "+¥"+ UtilBox.moneyFormat(toolPrice) : "+¥"+"0.00");
                    // btnOnClick later reads this text to work out the payment amount, so changing
                    // what is written here changes the amount passed to the pay dialog.
                    tv_price_order_details.setText(item.getIntegral());
                    tv_code_order_details.setText(item.getOrder_number());
                    tv_codegroup_order_details.setText(item.getPay_group_number());
                    tv_create_time_order_details.setText(item.getCreate_datetime());
                    tv_pay_time_order_details.setText(item.getPay_datetime());
                    tv_send_time_order_details.setText(item.getConfirm_send_datetime());
                    tv_complete_time_order_details.setText(item.getReceived_datetime());
                    tv_cancel_time_order_details.setText(item.getCancel_datetime());
                    tv_return_time_order_details.setText(item.getReturn_apply_datetime());
                    list_tool.clear();
                    // The tool section is shown only when the reply lists tools; with none, it is
                    // hidden.
                    if (item.getTool().size() > 0 ){
                        list_tool = item.tool;
                        adapter_tool.setNewData(list_tool);
                        lv_tool_order_details.setVisibility(View.VISIBLE);
                    }else {
                        lv_tool_order_details.setVisibility(View.GONE);
                    }
                    // The note is skipped when it is empty or the literal text null, which leaves
                    // whatever the view held before.
                    if(!TextUtils.isEmpty(item.getMessage()) && !item.getMessage().equals("null")){
                        tv_remake_order_details.setText(item.getMessage());
                    }
                    // setOrderState runs after all rows are filled and sets the button labels that
                    // btnOnClick matches against.
                    setOrderState(item);
                    // The goods price row shows the integral with its unit.
                    tv_goods_price_order_details.setText(item.getIntegral() + "积分");
                }
            }

            @Override
            protected void onError(Exception e) {
                // A network error only closes the loading dialog; the screen keeps its previous
                // content.
                dismissLoadingDialog();
                e.printStackTrace();
            }
        });
    }

    /**
     * 支付 CREATE订单
     */
    private void pay() {
        // Balance payment sends the id inside a JSON array under id, with trade_type 1;
        // MultipartBody.create resolves to the inherited RequestBody factory, so the body is plain
        // JSON rather than multipart.
        LoadingUtil.show(this);
        JSONObject json = new JSONObject();
        JSONArray jarray = new JSONArray(); //数组
        jarray.put(orderId);
        try {
            json.put("id", jarray);
            json.put("trade_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_pay(MultipartBody.create(MediaType.get("application/json"), json.toString()), new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) {
                LoadingUtil.dismiss();
                // The server message is shown whatever the status.
                Toasty.normal(IntegralOrderDetailsActivity.this, model.getMsg()).show();
                if (model.getStatus() == 0) {
                    //支付成功刷新订单列表
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    initData();
                } else {
                    // A refused payment ends here, so the pay button takes a next tap again.
                    btn_right_order_details.setEnabled(true);
                    btn_right_order_details.setFocusable(true);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // A failed request re-enables the pay button, as a refused one does, and shows a
                // fixed network-error text.
                btn_right_order_details.setEnabled(true);
                btn_right_order_details.setFocusable(true);
                LoadingUtil.dismiss();
                Toasty.normal(IntegralOrderDetailsActivity.this, "网络连接错误").show();
            }
        });
    }
    /**
     * 支付 CREATE订单
     */
    private void payWX() {
        // WeChat payment uses the same body shape as pay() with trade_type 2; the reply carries
        // the fields needed to build a PayReq.
        LoadingUtil.show(this);
        JSONObject json = new JSONObject();
        JSONArray jarray = new JSONArray();
        jarray.put(orderId);
        try {
            json.put("id", jarray);
            json.put("trade_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_pay_wx(MultipartBody.create(MediaType.get("application/json"), json.toString()), new BaseObserver<BaseEntry<WXPayBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> payInfo) throws Exception {
                LoadingUtil.dismiss();
                // On status 0 the SDK object is created and registered with the app id from the
                // reply, then a PayReq built from the reply's fields is sent; the pay button is
                // not re-enabled here but in payOrder once a PAY_ event arrives.
                if (payInfo.getStatus() == 0) {
                    //获取IWXAPI实例
                    IWXAPI mWXapi = WXAPIFactory.createWXAPI(IntegralOrderDetailsActivity.this, payInfo.getData().getAppid(), true);
                    //吧应用注册到微信
                    mWXapi.registerApp(payInfo.getData().getAppid());
                    //调起微信支付的方法
                    PayReq request = new PayReq();
                    //填写从服务器获取到的相应数据到PayReq()中
                    request.appId = payInfo.getData().getAppid();
                    request.partnerId = payInfo.getData().getPartnerid();
                    request.prepayId = payInfo.getData().getPrepayid();
                    // packageValue is the fixed Sign=WXPay text, and the timestamp is turned into
                    // a string because the PayReq fields hold strings.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = payInfo.getData().getNoncestr();
                    request.timeStamp = payInfo.getData().getTimestamp() + "";
                    request.sign = payInfo.getData().getSign();
                    //发起请求，调起微信前去支付
                    mWXapi.sendReq(request);
                    // The pay order number from the reply is stored on the shared application
                    // instance after the request is sent.
                    baseApplication.instance.orderBean.setOrderNumber(payInfo.getData().getPay_order_number());
                } else {
                    // No PAY_* event follows a refused request, so the pay button is re-enabled here.
                    btn_right_order_details.setEnabled(true);
                    btn_right_order_details.setFocusable(true);
                    Toasty.normal(IntegralOrderDetailsActivity.this, payInfo.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                // A failure re-enables the pay button and closes the loader without a message.
                btn_right_order_details.setEnabled(true);
                btn_right_order_details.setFocusable(true);
                LoadingUtil.dismiss();
            }
        });
    }
    /**
     * 确认收货
     */
    private void confirm() {
        // Plain receipt confirmation, used when nothing extra is owed; it sends the id in a map,
        // like initData and cancel().
        LoadingUtil.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        OrderModel.order_confirm(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(IntegralOrderDetailsActivity.this, model.getMsg()).show();
                // On success the order list is told to refresh, resultCode marks that a badge
                // update is due at close, and the order is reloaded to its new state.
                if (model.getStatus() == 0) {
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    resultCode = 1;
                    initData();
                }
            }
            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

    /**
     * 确认收货 补差价
     */
    private void confirmWithDifference() {
        // Balance payment of the difference sends the id as a plain string, not an array, with
        // trade_type 6.
        LoadingUtil.show(this);
        JSONObject json = new JSONObject();
        try {
            json.put("id",orderId);
            json.put("trade_type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_confirm_price(MultipartBody.create(MediaType.get("application/json"), json.toString()), new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) {
                LoadingUtil.dismiss();
                Toasty.normal(IntegralOrderDetailsActivity.this, model.getMsg()).show();
                if (model.getStatus() == 0) {
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    initData();
                    resultCode = 1;
                }
            }

            @Override
            protected void onError(Exception e) {
                LoadingUtil.dismiss();
                Toasty.normal(IntegralOrderDetailsActivity.this, "网络连接错误").show();
            }
        });
    }
    /**
     * 取消订单
     */
    private void cancel() {
        // Cancellation sends the id in a map, and its success path matches confirm(), so the badge
        // update in onDestroy fires after either one.
        LoadingUtil.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        OrderModel.order_cancel(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(IntegralOrderDetailsActivity.this, model.getMsg()).show();
                if (model.getStatus() == 0) {
                    resultCode = 1;
                    initData();
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

    /**
     * 根据返回状态set各个状态的内容
     */
    private void setOrderState(OrderDetailsBean.ItemsBean item) {
        // The buttons, the pay, send and complete time rows and the second title are hidden first,
        // because this method runs on each reload and a row shown for an earlier state would
        // otherwise stay visible.
        btn_left_order_details.setVisibility(View.GONE);
        btn_right_order_details.setVisibility(View.GONE);
        lv_pay_time_order_details.setVisibility(View.GONE);
        lv_send_time_order_details.setVisibility(View.GONE);
        lv_complete_time_order_details.setVisibility(View.GONE);
        tv_title2_order_details.setVisibility(View.GONE);
        tv_title_order_details.setText("");
        // The labels set below are the strings btnOnClick compares against, so a label changed
        // here must be changed there as well.
        switch (item.getOrder_state()) {
            case 1://待付款
                tv_state_order_details.setText("待付款");
                iv_state_order_details.setImageResource(R.mipmap.icon_tobepaid);
                // State 1 shows both buttons, state 2 shows only the left one, and states 3 to 5
                // share one layout with only the right button.
                btn_left_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setText("删除订单");
                btn_right_order_details.setText("支付订单");
                break;
            case 2://待发货
                tv_state_order_details.setText("待发货");
                iv_state_order_details.setImageResource(R.mipmap.icon_tobedelivered);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setText("取消订单");
                break;
            case 3:
            case 4:
            case 5:
                tv_state_order_details.setText("待收货");
                iv_state_order_details.setImageResource(R.mipmap.icon_indelivery);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setText("确认收货");
                break;
            case 6:
                // States 6 to 9 show no button; they differ only in status text, icon and which
                // time rows appear.
                tv_state_order_details.setText("已完成");
                iv_state_order_details.setImageResource(R.mipmap.icon_complete);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_complete_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_state_order_details.setText("已评价");
                iv_state_order_details.setImageResource(R.mipmap.icon_evaluation);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_complete_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 8://退货完成
                tv_state_order_details.setText("已退货");
                iv_state_order_details.setImageResource(R.mipmap.icon_mine_tools);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_return_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 9:
                tv_state_order_details.setText("已取消");
                iv_state_order_details.setImageResource(R.mipmap.icon_cancel);
                lv_cancel_time_order_details.setVisibility(View.VISIBLE);
                break;
            default:
                // An unknown state keeps the buttons and reset rows hidden and leaves the status
                // text and icon from before.
                tv_title_order_details.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge event carries code 0 and is posted only when an action on this screen
        // succeeded.
        if(resultCode == 1) {
            OrderNumEvent event = new OrderNumEvent();
            event.setMsg("更新角标");
            event.setCode("0");
            EventBus.getDefault().post(event);
        }
        // Unregistering pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // With logging on, the application's leak watcher checks that this activity is collected
        // after it is destroyed.
        if (LogUtil.logOn) {
            baseApplication.getRefWatcher(this).watch(this);
        }
    }

    /**
     * 确认收货 微信补差价
     */
    private void confirmWithDifferenceWX() {
        // WeChat payment of the difference sends trade_type 7 with the id as a plain string, and
        // uses the reply the same way as payWX.
        LoadingUtil.show(this);
        JSONObject json = new JSONObject();
        try {
            json.put("id",orderId);
            json.put("trade_type", "7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_confirm_price_wx(MultipartBody.create(MediaType.get("application/json"), json.toString()),new BaseObserver<BaseEntry<WXPayBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> model) throws Exception {
                LoadingUtil.dismiss();
                // The PayReq is built as in payWX, but no pay order number is stored on the
                // application instance here.
                if (model.getStatus() == 0) {
                    //获取IWXAPI实例
                    IWXAPI mWXapi = WXAPIFactory.createWXAPI(IntegralOrderDetailsActivity.this, model.getData().getAppid(), true);
                    //吧应用注册到微信
                    mWXapi.registerApp(model.getData().getAppid());
                    //调起微信支付的方法
                    PayReq request = new PayReq();
                    //填写从服务器获取到的相应数据到PayReq()中
                    request.appId = model.getData().getAppid();
                    request.partnerId = model.getData().getPartnerid();
                    request.prepayId = model.getData().getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = model.getData().getNoncestr();
                    request.timeStamp = model.getData().getTimestamp() + "";
                    request.sign = model.getData().getSign();
                    //发起请求，调起微信前去支付
                    mWXapi.sendReq(request);
                } else {
                    Toasty.normal(IntegralOrderDetailsActivity.this, model.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

}
