/*
 * Declares the shop server's endpoints as a Retrofit interface. Each method binds one path,
 * relative to the base URL, to an RxJava Observable of a BaseEntry reply that Gson decodes.
 * RetrofitUtil.getApi builds the implementation and adds the token header. Nothing is sent until
 * the Observable is subscribed, as RetrofitUtil.call does, and status checks are left to callers
 * and BaseObserver.
 */
package com.example.library.net;

import com.example.library.bean.BaseEntry;
import com.zensatia.purchaser.fragment.bean.GoodCartsBean;
import com.zensatia.purchaser.mine.bean.BalanceBean;
import com.zensatia.purchaser.mine.bean.DiscountBean;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;
import com.zensatia.purchaser.mine.bean.IntegralGoodsCategoryBean;
import com.zensatia.purchaser.mine.bean.IntegralLogBean;
import com.zensatia.purchaser.mine.bean.LoginBean;
import com.zensatia.purchaser.order.bean.OrderBean;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;
import com.zensatia.purchaser.order.bean.WXPayBean;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;
import com.zensatia.purchaser.shopcart.bean.SubmitBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop server. Every call is a POST: form fields, or a JSON body. Replies whose data the
 * callers never read are typed as a plain BaseEntry.
 */
public interface Api {

    /**
     * Each map entry becomes one form field, with its value sent as text; Retrofit rejects a null
     * key or value in the map before any request goes out.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseEntry<LoginBean>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/balance")
    Observable<BaseEntry<BalanceBean>> balance(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("coupon/list")
    Observable<BaseEntry<DiscountBean>> getDiscount(@FieldMap Map<String, Object> map);

    /**
     * The page number is the only field, so this list takes no other filter.
     */
    @FormUrlEncoded
    @POST("integral/log")
    Observable<BaseEntry<IntegralLogBean>> integralLog(@Field("page") int page);

    @POST("integral/category")
    Observable<BaseEntry<List<IntegralGoodsCategoryBean>>> integralGoodsCategory();

    @FormUrlEncoded
    @POST("integral/goods")
    Observable<BaseEntry<IntegralGoodsBean>> integralGoods(@FieldMap Map<String, Object> map);

    /**
     * data decodes as a single IntegralGoodsBean.Item, not as the IntegralGoodsBean wrapper that
     * integral/goods returns.
     */
    @FormUrlEncoded
    @POST("integral/goods-view")
    Observable<BaseEntry<IntegralGoodsBean.Item>> integralGoodsDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cart/list")
    Observable<BaseEntry<GoodCartsBean>> cartList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cart/goods-buy")
    Observable<BaseEntry<ConfirmeOrderBean>> goodsBuy(@FieldMap Map<String, Object> map);

    /**
     * Same reply type as goodsBuy: a ConfirmeOrderBean.
     */
    @FormUrlEncoded
    @POST("cart/confirm")
    Observable<BaseEntry<ConfirmeOrderBean>> confrim_order(@FieldMap Map<String, Object> map);

    /**
     * The caller builds the RequestBody, content type included, and Retrofit sends it unchanged;
     * the reply's data is a list of SubmitBean.
     */
    @POST("order/submit")
    Observable<BaseEntry<List<SubmitBean>>> submit_order(@Body RequestBody body);

    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseEntry<OrderBean>> shop_order(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/view")
    Observable<BaseEntry<OrderDetailsBean>> shop_order_details(@FieldMap Map<String, Object> map);

    /**
     * Raw BaseEntry, so data has no declared type and only status and msg are worth reading;
     * order_pay_wx takes the same kind of body and decodes data into a WXPayBean.
     */
    @POST("order/pay")
    Observable<BaseEntry> order_pay(@Body RequestBody body);

    @POST("order/pay-wx")
    Observable<BaseEntry<WXPayBean>> order_pay_wx(@Body RequestBody body);

    @FormUrlEncoded
    @POST("order/confirm")
    Observable<BaseEntry> order_confirm(@FieldMap Map<String, Object> map);

    /**
     * Same pairing as order_pay: a raw reply here, and a WXPayBean from the -wx path.
     */
    @POST("order/confirm-price")
    Observable<BaseEntry> order_confirm_price(@Body RequestBody body);

    @POST("order/confirm-price-wx")
    Observable<BaseEntry<WXPayBean>> order_confirm_price_wx(@Body RequestBody body);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseEntry> order_cancel(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseEntry> orderpay_delete(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/return")
    Observable<BaseEntry> order_return(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/evaluate")
    Observable<BaseEntry> order_evaluate(@FieldMap Map<String, Object> map);
}
