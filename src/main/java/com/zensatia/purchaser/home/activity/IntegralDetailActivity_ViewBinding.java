/*
 * Attaches IntegralDetailActivity's views by id and hooks the exchange button to its OnClick;
 * unbind reverses this once. Every lookup is required, so a missing id or a view of another type
 * throws during binding.
 */
package com.zensatia.purchaser.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

/**
 * Binds IntegralDetailActivity's goods views and its exchange button.
 */
public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * The exchange button is bound only for its click and is not kept in a field of the activity, so
   * unbind uses this reference to remove its listener.
   */
  private View exchangeView;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // With no source view given, the search covers the activity's whole decor view, so the content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_integral_detail_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail_name, "field 'tv_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail_integral, "field 'tv_integral'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail_stock, "field 'tv_stock'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail_price, "field 'tv_price'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_integral_detail_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_detail_exchange, "method 'OnClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_integral = null;
    target.tv_stock = null;
    target.tv_price = null;
    target.tv_content = null;

    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
