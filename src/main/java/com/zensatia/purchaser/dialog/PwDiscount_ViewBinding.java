/*
 * Binds the discount popup's text field and sends clicks on its refuse view to the popup's
 * OnClick; unbind clears the field and the listener.
 */
package com.zensatia.purchaser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class PwDiscount_ViewBinding implements Unbinder {
  private PwDiscount target;

  private View pwDiscountRefuseView;

  @UiThread
  public PwDiscount_ViewBinding(PwDiscount target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.pw_discount_content, "field 'tvContent'", TextView.class);
    // The refuse view is kept so unbind can detach its listener; a missing id or a text field of
    // the wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.pw_discount_refuse, "method 'OnClick'");
    pwDiscountRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of detaching twice.
    PwDiscount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    pwDiscountRefuseView.setOnClickListener(null);
    pwDiscountRefuseView = null;
  }
}
