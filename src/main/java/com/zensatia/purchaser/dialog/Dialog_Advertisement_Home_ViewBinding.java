/*
 * Binds the advertisement popup's banner field and routes clicks on its close view to the popup's
 * OnClick, then undoes both on unbind.
 */
package com.zensatia.purchaser.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zensatia.purchaser.R;

public class Dialog_Advertisement_Home_ViewBinding implements Unbinder {
  private Dialog_Advertisement_Home target;

  private View homeAdvertisementCloseView;

  @UiThread
  public Dialog_Advertisement_Home_ViewBinding(Dialog_Advertisement_Home target, View source) {
    this.target = target;

    View view;
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_advertisement_bga, "field 'bgaBanner'", BGABanner.class);
    // The close view is kept in a field so that unbind can remove its click listener; a missing id
    // throws here.
    view = Utils.findRequiredView(source, R.id.home_advertisement_close, "method 'OnClick'");
    homeAdvertisementCloseView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    Dialog_Advertisement_Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgaBanner = null;

    homeAdvertisementCloseView.setOnClickListener(null);
    homeAdvertisementCloseView = null;
  }
}
