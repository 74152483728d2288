/*
 * Connects ReturnGoodsActivity's reason field and submit button to views under a source view. The
 * constructor binds both and keeps the button so that unbind can remove its listener; unbind can
 * succeed only once.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

/**
 * Binds ReturnGoodsActivity's reason field and its submit handler. unbind() clears both.
 */
public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsActivity target;

  private View submitView;

  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsActivity_ViewBinding(final ReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason_return_goods, "field 'et_reason'", EditText.class);
    // The button has no field on the activity and is kept in submitView only so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.btn_submit_return_goods, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnGoodsActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_reason = null;

    // Clearing the listener drops its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
