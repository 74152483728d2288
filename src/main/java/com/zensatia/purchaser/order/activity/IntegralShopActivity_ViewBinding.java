/*
 * Looks up six views of the integral shop screen inside a root view and assigns them to the
 * activity's fields: the search input and button, the tab strip, the pager and two pay-time
 * labels. No click listeners are bound. unbind() nulls the same six fields and throws if it is
 * called a second time.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zensatia.purchaser.R;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class makes the lookup throw.
   */
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
    this.target = target;

    target.et_search_order = Utils.findRequiredViewAsType(source, R.id.et_search_order, "field 'et_search_order'", EditText.class);
    target.tv_search_order = Utils.findRequiredViewAsType(source, R.id.tv_search_order, "field 'tv_search_order'", TextView.class);
    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", SlidingTabLayout.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    target.tv_paytime_start = Utils.findRequiredViewAsType(source, R.id.order_paytime_start, "field 'tv_paytime_start'", TextView.class);
    target.tv_paytime_end = Utils.findRequiredViewAsType(source, R.id.order_paytime_end, "field 'tv_paytime_end'", TextView.class);
  }

  @Override
  public void unbind() {
    // The first call clears target, so any later call fails with IllegalStateException.
    IntegralShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_order = null;
    target.tv_search_order = null;
    target.tab_order = null;
    target.vp_order = null;
    target.tv_paytime_start = null;
    target.tv_paytime_end = null;
  }
}
