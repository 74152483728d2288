/*
 * Connects Detail_addcommodityDialog to its views. The constructor looks up each view by id in
 * source and stores it in a field of target. unbind clears target first, then each of those
 * fields, so the dialog holds no views afterwards. The constructor runs once, and unbind may be
 * called at most once after it.
 */
package com.zensatia.purchaser.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class Detail_addcommodityDialog_ViewBinding implements Unbinder {
  private Detail_addcommodityDialog target;

  /**
   * Each ButterKnife lookup is required: a missing id, or a view of another class, makes
   * construction fail.
   */
  @UiThread
  public Detail_addcommodityDialog_ViewBinding(Detail_addcommodityDialog target, View source) {
    this.target = target;

    target.dialog_add_commodity_pic = Utils.findRequiredViewAsType(source, R.id.dialog_add_commodity_pic, "field 'dialog_add_commodity_pic'", ImageView.class);
    target.dialog_add_commodity_money = Utils.findRequiredViewAsType(source, R.id.dialog_add_commodity_money, "field 'dialog_add_commodity_money'", TextView.class);
    target.dialog_add_commodity_stock = Utils.findRequiredViewAsType(source, R.id.dialog_add_commodity_stock, "field 'dialog_add_commodity_stock'", TextView.class);
    target.dialog_add_reduce = Utils.findRequiredViewAsType(source, R.id.dialog_add_reduce, "field 'dialog_add_reduce'", ImageView.class);
    target.dialog_add_num = Utils.findRequiredViewAsType(source, R.id.dialog_add_num, "field 'dialog_add_num'", EditText.class);
    target.dialog_add_plus = Utils.findRequiredViewAsType(source, R.id.dialog_add_plus, "field 'dialog_add_plus'", ImageView.class);
    target.dialog_add_add = Utils.findRequiredViewAsType(source, R.id.dialog_add_add, "field 'dialog_add_add'", TextView.class);
    // Only dialog_view is kept as a plain View, so no class check is made.
    target.dialog_view = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialog_view'");
  }

  @Override
  public void unbind() {
    Detail_addcommodityDialog target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_add_commodity_pic = null;
    target.dialog_add_commodity_money = null;
    target.dialog_add_commodity_stock = null;
    target.dialog_add_reduce = null;
    target.dialog_add_num = null;
    target.dialog_add_plus = null;
    target.dialog_add_add = null;
    target.dialog_view = null;
  }
}
