/*
 * Connects EvelateOrderActivity's annotated fields to views found under a source view and routes
 * the submit button to the activity's OnClick. The constructor fills all seven fields and keeps
 * the button so that unbind can detach its listener. unbind then nulls the fields and can succeed
 * only once.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

/**
 * Binds EvelateOrderActivity's seven views and its submit handler. unbind() clears them.
 */
public class EvelateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private EvelateOrderActivity target;

  private View submitView;

  public EvelateOrderActivity_ViewBinding(EvelateOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EvelateOrderActivity_ViewBinding(final EvelateOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // of another type.
    target.iv_shop_head = Utils.findRequiredViewAsType(source, R.id.iv_shop_head_evelate, "field 'iv_shop_head'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_evelate, "field 'tv_shop_name'", TextView.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic_evelate, "field 'iv_goods_pic'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_evelate, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_evelate, "field 'tv_goods_num'", TextView.class);
    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score_evelate, "field 'rb_score'", RatingBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content_evelate, "field 'et_content'", EditText.class);
    // Looked up as a plain View because the activity has no field for it; only its click handler
    // is bound.
    view = Utils.findRequiredView(source, R.id.btn_submit_evelate, "method 'OnClick'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has handled,
    // which limits repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EvelateOrderActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shop_head = null;
    target.tv_shop_name = null;
    target.iv_goods_pic = null;
    target.tv_goods_name = null;
    target.tv_goods_num = null;
    target.rb_score = null;
    target.et_content = null;

    // Removing the listener drops the reference it holds to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
