/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the search
 * button and both date labels to the activity's OnClick. The constructor assigns the fields and
 * attaches the listeners, and unbind later clears both.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zensatia.purchaser.R;

public class IntegralOrderActivity_ViewBinding implements Unbinder {
  private IntegralOrderActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f080592;

  private View view7f080378;

  private View view7f080377;

  public IntegralOrderActivity_ViewBinding(IntegralOrderActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderActivity_ViewBinding(final IntegralOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has the wrong type.
    target.et_search_order = Utils.findRequiredViewAsType(source, R.id.et_search_order, "field 'et_search_order'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_order, "field 'tv_search_order' and method 'OnClick'");
    target.tv_search_order = Utils.castView(view, R.id.tv_search_order, "field 'tv_search_order'", TextView.class);
    view7f080592 = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", SlidingTabLayout.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.order_paytime_start, "field 'tv_paytime_start' and method 'OnClick'");
    target.tv_paytime_start = Utils.castView(view, R.id.order_paytime_start, "field 'tv_paytime_start'", TextView.class);
    view7f080378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_paytime_end, "field 'tv_paytime_end' and method 'OnClick'");
    target.tv_paytime_end = Utils.castView(view, R.id.order_paytime_end, "field 'tv_paytime_end'", TextView.class);
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralOrderActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_order = null;
    target.tv_search_order = null;
    target.tab_order = null;
    target.vp_order = null;
    target.tv_paytime_start = null;
    target.tv_paytime_end = null;

    // Detaching the listeners removes the only references from the views back to the activity held
    // here.
    view7f080592.setOnClickListener(null);
    view7f080592 = null;
    view7f080378.setOnClickListener(null);
    view7f080378 = null;
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
