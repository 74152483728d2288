/*
 * Binds IntegralActivity's annotated fields to views found under a source view, and routes clicks
 * on the exchange, order and back views to its OnClick method. The constructor looks up each view
 * by id, assigns it to the activity field, and keeps its own reference to each clickable view.
 * unbind later nulls those fields and removes the listeners, and it may run only once.
 */
package com.zensatia.purchaser.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View tvExchangeView;

  private View tvOrderView;

  private View walletBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_wallet = Utils.findRequiredViewAsType(source, R.id.rlv_wallet, "field 'rlv_wallet'", RecyclerView.class);
    // A single lookup serves both the field and the click listener; the description string names
    // both and is used in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'OnClick'");
    target.tv_exchange = Utils.castView(view, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    tvExchangeView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click has been handled, so a rapid double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'OnClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.refresh_wallet = Utils.findRequiredViewAsType(source, R.id.refresh_wallet, "field 'refresh_wallet'", SmartRefreshLayout.class);
    // wallet_back has no field in the activity, only a click binding, so only the listener's view
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.wallet_back, "method 'OnClick'");
    walletBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_wallet = null;
    target.tv_exchange = null;
    target.tv_order = null;
    target.tv_integral = null;
    target.refresh_wallet = null;

    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    walletBackView.setOnClickListener(null);
    walletBackView = null;
  }
}
