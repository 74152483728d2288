/*
 * Wraps three API calls the same way: each copies the caller's parameter map into a new HashMap,
 * hands the call from RetrofitUtil.getApi() to RetrofitUtil.call, and lets the observer receive
 * the typed BaseEntry reply.
 */
package com.zensatia.purchaser.mine.model;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.net.RetrofitUtil;
import com.zensatia.purchaser.mine.bean.BalanceBean;
import com.zensatia.purchaser.mine.bean.DiscountBean;
import com.zensatia.purchaser.mine.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Account requests: sign-in, balance and points, coupons.
 */
public class MineModel {

    /** phone, password */
    public static void login(Map<String, ?> map, BaseObserver<BaseEntry<LoginBean>> observer) {
        // The copy turns a Map<String, ?> into the HashMap the API method takes.
        RetrofitUtil.call(RetrofitUtil.getApi().login(new HashMap<>(map)), observer);
    }

    public static void balance(Map<String, ?> map, BaseObserver<BaseEntry<BalanceBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().balance(new HashMap<>(map)), observer);
    }

    public static void getDiscount(Map<String, ?> map, BaseObserver<BaseEntry<DiscountBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().getDiscount(new HashMap<>(map)), observer);
    }
}
