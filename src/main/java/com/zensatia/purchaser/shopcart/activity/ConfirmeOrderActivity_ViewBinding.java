/*
 * Wires ConfirmeOrderActivity's layout to its fields. The two-argument constructor looks up each
 * view under a root view, casts it to the field's type and stores it. For six clickable views it
 * also installs a debouncing listener that forwards the click to the activity's OnClick, and keeps
 * that view in one of this class's own View fields so unbind can detach it later. The constructor
 * also decodes two coupon bitmaps into the activity. unbind may run only once after construction;
 * it clears the view fields and listeners so the views stop referring to the activity.
 */
package com.zensatia.purchaser.shopcart.activity;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class ConfirmeOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ConfirmeOrderActivity target;

    /**
     * Each of these six fields holds a view that received a click listener, kept only so unbind
     * can reset that listener to null.
     */
    private View view7f0800f0;
    private View view7f0800f9;
    private View view7f080177;
    private View view7f0800f1;
    private View view7f080371;
    private View view7f0800f4;

    /**
     * Binds against the activity window's decor view, so every id below must be found somewhere in
     * the activity's content.
     */
    public ConfirmeOrderActivity_ViewBinding(ConfirmeOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the field or method from its
     * description string when the id is absent, and castView throws likewise when the view has the
     * wrong class, so a layout missing any of these ids fails here rather than later with a null
     * field.
     */
    public ConfirmeOrderActivity_ViewBinding(final ConfirmeOrderActivity target, View source) {
        this.target = target;

        View view;
        target.rlv_order = Utils.findRequiredViewAsType(source, R.id.confir_order_recycler, "field 'rlv_order'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.confir_order_alipay, "field 'iv_alipay' and method 'OnClick'");
        target.iv_alipay = Utils.castView(view, R.id.confir_order_alipay, "field 'iv_alipay'", ImageView.class);
        view7f0800f0 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted
        // after the previous click, has run; the clicked view is passed through, so OnClick must
        // tell the sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confir_order_wechat, "field 'iv_wechat' and method 'OnClick'");
        target.iv_wechat = Utils.castView(view, R.id.confir_order_wechat, "field 'iv_wechat'", ImageView.class);
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confir_order_balance, "field 'iv_balance' and method 'OnClick'");
        target.iv_balance = Utils.castView(view, R.id.confir_order_balance, "field 'iv_balance'", ImageView.class);
        view7f0800f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_shopcar_settlement, "field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit = Utils.castView(view, R.id.fg_shopcar_settlement, "field 'tvSubmit'", TextView.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_name_confrim_order = Utils.findRequiredViewAsType(source, R.id.tv_name_confrim_order, "field 'tv_name_confrim_order'", TextView.class);
        target.tv_phone_confrim_order = Utils.findRequiredViewAsType(source, R.id.tv_phone_confrim_order, "field 'tv_phone_confrim_order'", TextView.class);
        target.tv_ads_confrim_order = Utils.findRequiredViewAsType(source, R.id.tv_ads_confrim_order, "field 'tv_ads_confrim_order'", TextView.class);
        target.shoppage_freight = Utils.findRequiredViewAsType(source, R.id.shoppage_freight, "field 'shoppage_freight'", TextView.class);
        target.tv_price_confrim_order = Utils.findRequiredViewAsType(source, R.id.tv_price_confrim_order, "field 'tv_price_confrim_order'", TextView.class);
        target.confir_order_balance_title = Utils.findRequiredViewAsType(source, R.id.confir_order_balance_title, "field 'confir_order_balance_title'", TextView.class);
        target.rv_fright_order_recycler = Utils.findRequiredViewAsType(source, R.id.rv_fright_order_recycler, "field 'rv_fright_order_recycler'", RecyclerView.class);
        target.shoppage_all_num = Utils.findRequiredViewAsType(source, R.id.shoppage_all_num, "field 'shoppage_all_num'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.confir_order_discount, "field 'tv_discount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_discount, "field 'order_discount' and method 'OnClick'");
        target.order_discount = Utils.castView(view, R.id.order_discount, "field 'order_discount'", RelativeLayout.class);
        view7f080371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
        // This view gets only a click listener and no field, so it appears in unbind's listener
        // reset but not in its field clearing.
        view = Utils.findRequiredView(source, R.id.confir_order_coupontxt, "method 'OnClick'");
        view7f0800f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both bitmaps are decoded from the mipmap resources once per binding, using the source
        // view's context, and handed to the activity as ready-made images.
        Resources res = source.getContext().getResources();
        target.confir_nor = BitmapFactory.decodeResource(res,R.mipmap.coupon_nor);
        target.confir_select = BitmapFactory.decodeResource(res,R.mipmap.coupon_select);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first makes a second unbind call
        // throw instead of clearing an already released activity.
        ConfirmeOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_order = null;
        target.iv_alipay = null;
        target.iv_wechat = null;
        target.iv_balance = null;
        target.tvSubmit = null;
        target.tv_name_confrim_order = null;
        target.tv_phone_confrim_order = null;
        target.tv_ads_confrim_order = null;
        target.shoppage_freight = null;
        target.tv_price_confrim_order = null;
        target.confir_order_balance_title = null;
        target.rv_fright_order_recycler = null;
        target.shoppage_all_num = null;
        target.tv_discount = null;
        target.order_discount = null;
        target.rl_wechat = null;

        // Each listener is reset because every anonymous listener captured the final target, so a
        // view that outlives the binding would otherwise keep the activity reachable.
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f0800f1.setOnClickListener(null);
        view7f0800f1 = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f080371.setOnClickListener(null);
        view7f080371 = null;
        view7f0800f4.setOnClickListener(null);
        view7f0800f4 = null;
    }
}
