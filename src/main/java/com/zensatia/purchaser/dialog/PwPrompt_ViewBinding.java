/*
 * Connects a PwPrompt to its inflated view: the message, confirm and cancel views go into the
 * popup's fields, and both buttons are sent through a debounced listener to OnClick. unbind clears
 * those fields and listeners, and works only once.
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
 * Binds the prompt's text and buttons, and routes both button clicks to OnClick.
 */
public class PwPrompt_ViewBinding implements Unbinder {
  private PwPrompt target;

  /**
   * confirmView and cancelView are the same views as the popup's button fields; they are kept here
   * so unbind can remove their listeners after those fields are nulled.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public PwPrompt_ViewBinding(final PwPrompt target, View source) {
    this.target = target;

    View view;
    target.tv_content_prompt = Utils.findRequiredViewAsType(source, R.id.tv_content_prompt, "field 'tv_content_prompt'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // given the listener; the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_prompt, "field 'tv_confirm_prompt' and method 'OnClick'");
    target.tv_confirm_prompt = Utils.castView(view, R.id.tv_confirm_prompt, "field 'tv_confirm_prompt'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_prompt, "field 'tv_cancel_prompt' and method 'OnClick'");
    target.tv_cancel_prompt = Utils.castView(view, R.id.tv_cancel_prompt, "field 'tv_cancel_prompt'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwPrompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content_prompt = null;
    target.tv_confirm_prompt = null;
    target.tv_cancel_prompt = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
