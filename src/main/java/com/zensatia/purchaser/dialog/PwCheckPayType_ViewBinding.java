/*
 * Wires a PwCheckPayType to its inflated popup view: fills the amount field and sends taps on the
 * WeChat and balance rows to the popup's OnClick, which closes the popup and passes the tapped row
 * on. unbind undoes both.
 */
package com.zensatia.purchaser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

/**
 * Binds the amount text and routes both pay-type rows to OnClick.
 */
public class PwCheckPayType_ViewBinding implements Unbinder {
  private PwCheckPayType target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View wxView;

  private View yueView;

  @UiThread
  public PwCheckPayType_ViewBinding(final PwCheckPayType target, View source) {
    this.target = target;

    View view;
    target.tv_price_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_price_pay_type, "field 'tv_price_pay_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_pay_type, "method 'OnClick'");
    wxView = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous click has been
    // handled, so a quick double tap reports only one choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yue_pay_type, "method 'OnClick'");
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwCheckPayType target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_pay_type = null;

    wxView.setOnClickListener(null);
    wxView = null;
    yueView.setOnClickListener(null);
    yueView = null;
  }
}
