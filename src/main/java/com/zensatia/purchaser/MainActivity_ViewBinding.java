/*
 * Wires MainActivity's views when bound: it looks up each required view by id in the source view,
 * stores the cart list into the activity's field, and keeps both clickable views so unbind can
 * detach their listeners. The one-argument constructor searches the activity's whole window.
 */
package com.zensatia.purchaser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's cart list and routes the 我的积分 and 结算 clicks to OnClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View integralView;

  private View settleView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_shopcart = Utils.findRequiredViewAsType(source, R.id.rlv_main_shopcart, "field 'rlv_shopcart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_main_integral, "method 'OnClick'");
    integralView = view;
    // Debounced, so a quick double tap reaches OnClick only once; both buttons share the one
    // OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_settle, "method 'OnClick'");
    settleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_shopcart = null;

    // Listeners are removed and references dropped, so these views no longer reach the finished
    // activity.
    integralView.setOnClickListener(null);
    integralView = null;
    settleView.setOnClickListener(null);
    settleView = null;
  }
}
