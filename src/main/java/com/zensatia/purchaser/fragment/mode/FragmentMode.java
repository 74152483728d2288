/*
 * Static wrappers around the points endpoints of the shared Retrofit API: each one builds the call
 * and passes it to RetrofitUtil.call together with the caller's observer.
 */
package com.zensatia.purchaser.fragment.mode;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.net.RetrofitUtil;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;
import com.zensatia.purchaser.mine.bean.IntegralGoodsCategoryBean;
import com.zensatia.purchaser.mine.bean.IntegralLogBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Points requests: the log, the shop's categories and goods.
 */
public class FragmentMode {

    public static void integralLog(int page, BaseObserver<BaseEntry<IntegralLogBean>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().integralLog(page), observer);
    }

    public static void integralGoodsCategory(BaseObserver<BaseEntry<List<IntegralGoodsCategoryBean>>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().integralGoodsCategory(), observer);
    }

    /** page, category_id */
    public static void integralGoods(Map<String, ?> map, BaseObserver<BaseEntry<IntegralGoodsBean>> observer) {
        // The map is copied into a new HashMap, so later changes to the caller's map do not affect
        // the request, and a map with any value type fits the API's parameter.
        RetrofitUtil.call(RetrofitUtil.getApi().integralGoods(new HashMap<>(map)), observer);
    }

    /** id */
    public static void integralGoodsDetail(Map<String, ?> map, BaseObserver<BaseEntry<IntegralGoodsBean.Item>> observer) {
        RetrofitUtil.call(RetrofitUtil.getApi().integralGoodsDetail(new HashMap<>(map)), observer);
    }
}
