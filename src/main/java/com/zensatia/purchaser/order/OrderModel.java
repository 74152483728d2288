/*
 * Static wrappers over the order endpoints, each starting a call through RetrofitUtil.call and
 * delivering the reply to the caller's BaseObserver. Form methods copy the parameter map into a
 * HashMap first, while payment and price-confirm methods take a RequestBody the caller has already
 * built. Balance payments return a bare BaseEntry; the WeChat variants return WXPayBean.
 */
package com.zensatia.purchaser.order;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.net.RetrofitUtil;
import com.zensatia.purchaser.order.bean.OrderBean;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;
import com.zensatia.purchaser.order.bean.WXPayBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Order requests. Payments take a JSON body; the rest are form posts.
 */
public class OrderModel {

    /** page, scenario, goods_name, order_type, pay_datetime_start, pay_datetime_end */
    public static void shop_order(Map<String, ?> map, BaseObserver<BaseEntry<OrderBean>> observer) {
        // Every filter key listed above goes into the same map, and the caller decides which of
        // them to send.
        RetrofitUtil.call(RetrofitUtil.getApi().shop_order(new HashMap<>(map)), observer);
    }

    /** id */
    public static void shop_order_details(Map<String, ?> map, BaseObserver<BaseEntry<OrderDetailsBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().shop_order_details(new HashMap<>(map)), observer);
    }

    /** {id: [..], trade_type: "1", coupon_id?} */
    public static void order_pay(RequestBody body, BaseObserver<BaseEntry> observer) {
        // The body is passed through unchanged, so the caller must set trade_type "1" and the id
        // array; coupon_id may be left out.
        RetrofitUtil.call(RetrofitUtil.getApi().order_pay(body), observer);
    }

    /** {id: [..], trade_type: "2", coupon_id?} */
    public static void order_pay_wx(RequestBody body, BaseObserver<BaseEntry<WXPayBean>> observer) {
        // Takes the same body shape as order_pay but with trade_type "2", and the reply carries
        // the prepay fields in WXPayBean.
        RetrofitUtil.call(RetrofitUtil.getApi().order_pay_wx(body), observer);
    }

    /** id */
    public static void order_confirm(Map<String, ?> map, BaseObserver<BaseEntry> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().order_confirm(new HashMap<>(map)), observer);
    }

    /** {id, trade_type: "6"}: confirm receipt and pay the difference from the balance */
    public static void order_confirm_price(RequestBody body, BaseObserver<BaseEntry> observer) {
        // The reply is a plain BaseEntry, so only a status and a message come back, with no
        // payment data.
        RetrofitUtil.call(RetrofitUtil.getApi().order_confirm_price(body), observer);
    }

    /** {id, trade_type: "7"}: the same by WeChat */
    public static void order_confirm_price_wx(RequestBody body, BaseObserver<BaseEntry<WXPayBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().order_confirm_price_wx(body), observer);
    }

    /** id */
    public static void order_cancel(Map<String, ?> map, BaseObserver<BaseEntry> observer) {
        // Sends the order id as a form field, like order_confirm.
        RetrofitUtil.call(RetrofitUtil.getApi().order_cancel(new HashMap<>(map)), observer);
    }

    /** order_id */
    public static void orderpay_delete(Map<String, ?> map, BaseObserver<BaseEntry> observer) {
        // Unlike the other order calls, this one keys the order by order_id, not id.
        RetrofitUtil.call(RetrofitUtil.getApi().orderpay_delete(new HashMap<>(map)), observer);
    }

    /** id, reason */
    public static void order_return(Map<String, ?> map, BaseObserver<BaseEntry> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().order_return(new HashMap<>(map)), observer);
    }

    /** order_id, detail_id, score, content */
    public static void order_evaluate(Map<String, ?> map, BaseObserver<BaseEntry> observer) {
        // detail_id selects the single order line being rated, so each line of an order is rated
        // with its own request.
        RetrofitUtil.call(RetrofitUtil.getApi().order_evaluate(new HashMap<>(map)), observer);
    }
}
