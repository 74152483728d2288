/*
 * Wraps Glide loads into ImageViews. Each entry point picks Glide's scope from a Context or a
 * Fragment, then applies options from placeholder, where round adds a centre crop and rounded
 * corners.
 */
package com.zensatia.purchaser.Util;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zensatia.purchaser.R;

/**
 * Image loading; the default goods picture shows while loading and when a load fails.
 */
public class GlideUtil {

    /**
     * Centre-cropped with corners of radius dp.
     */
    public static void ShowRoundImage(Context context, String url, ImageView view, int radius) {
        Glide.with(context).load(url).apply(round(view, radius)).into(view);
    }

    /**
     * With a Fragment, Glide ties the request to that fragment's lifecycle.
     */
    public static void ShowRoundImage(Fragment fragment, String url, ImageView view, int radius) {
        Glide.with(fragment).load(url).apply(round(view, radius)).into(view);
    }

    public static void ShowCircleImg(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(placeholder().circleCrop()).into(view);
    }

    /**
     * The radius is in dp, converted with the view's own context, e.g. 8 at density 2 gives 16 px;
     * CenterCrop runs first, so the corners are cut on the cropped image.
     */
    private static RequestOptions round(ImageView view, int radius) {
        return placeholder().transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(view.getContext(), radius)));
    }

    /**
     * A fresh RequestOptions on each call, so the transforms or circleCrop one caller adds never
     * reach another.
     */
    private static RequestOptions placeholder() {
        return new RequestOptions().placeholder(R.mipmap.icon_default_goods_small).error(R.mipmap.icon_default_goods_small);
    }
}
