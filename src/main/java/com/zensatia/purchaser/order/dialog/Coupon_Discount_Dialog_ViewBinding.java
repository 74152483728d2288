/*
 * Connects the dialog's rv_coupon field to the RecyclerView in the inflated view and clears it
 * again on unbind. The lookup fails if the view has no rv_coupon.
 */
package com.zensatia.purchaser.order.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

/**
 * Binds the coupon list of the dialog's inflated layout.
 */
public class Coupon_Discount_Dialog_ViewBinding implements Unbinder {
  private Coupon_Discount_Dialog target;

  @UiThread
  public Coupon_Discount_Dialog_ViewBinding(Coupon_Discount_Dialog target, View source) {
    this.target = target;

    target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Coupon_Discount_Dialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coupon = null;
  }
}
