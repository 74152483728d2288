/*
 * Assigns MineDialog's two prompt text views and its name field from an inflated layout by id, and
 * sets them back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.zensatia.purchaser.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class MineDialog_ViewBinding implements Unbinder {
  private MineDialog target;

  @UiThread
  public MineDialog_ViewBinding(MineDialog target, View source) {
    this.target = target;

    // Every id is required; a missing id, or a view of another type, makes the lookup throw with
    // the field name.
    target.tv_cancel_prompt = Utils.findRequiredViewAsType(source, R.id.tv_cancel_prompt, "field 'tv_cancel_prompt'", TextView.class);
    target.tv_confirm_prompt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prompt, "field 'tv_confirm_prompt'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    MineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel_prompt = null;
    target.tv_confirm_prompt = null;
    target.et_name = null;
  }
}
