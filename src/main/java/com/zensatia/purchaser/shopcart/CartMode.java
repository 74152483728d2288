/*
 * Static wrappers that start the cart and order requests through RetrofitUtil and hand each reply
 * to the caller's observer.
 */
package com.zensatia.purchaser.shopcart;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.net.RetrofitUtil;
import com.zensatia.purchaser.fragment.bean.GoodCartsBean;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;
import com.zensatia.purchaser.shopcart.bean.SubmitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Cart requests: the cart list, order previews and order submission.
 */
public class CartMode {

    /**
     * Each map-taking call copies the caller's map into a new HashMap, so the API receives a
     * HashMap whatever Map type was passed.
     */
    public static void cartList(Map<String, ?> map, BaseObserver<BaseEntry<GoodCartsBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().cartList(new HashMap<>(map)), observer);
    }

    /** goods, num, type ("5" for points goods) */
    public static void goodsBuy(Map<String, ?> map, BaseObserver<BaseEntry<ConfirmeOrderBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().goodsBuy(new HashMap<>(map)), observer);
    }

    /** goods: comma-joined cart line ids */
    public static void confrim_order(Map<String, ?> map, BaseObserver<BaseEntry<ConfirmeOrderBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().confrim_order(new HashMap<>(map)), observer);
    }

    /**
     * Submission sends a prepared body instead of a parameter map. The reply is a list with one
     * SubmitBean for each order created.
     */
    public static void submit_order(RequestBody body, BaseObserver<BaseEntry<List<SubmitBean>>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().submit_order(body), observer);
    }
}
