/*
 * Looks up the views of the integral order details screen inside a root view and assigns each one
 * to a field of the activity, throwing as soon as any id is missing or has the wrong widget type.
 * The left button, the right button and the back icon each get a debouncing click listener that
 * forwards the clicked view to the activity's single OnClick method. The construction also
 * resolves one color into an int field. unbind() reverses the construction: it nulls every view
 * field and detaches the three listeners, and it may run only once per binding.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;

public class IntegralOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity; it is set to null by the first unbind(), which is how
   * a second call is detected.
   */
  private IntegralOrderDetailsActivity target;

  /**
   * Holds the left button separately from the activity field so unbind() can still remove its
   * listener after the field has been cleared.
   */
  private View view7f0800a9;

  /**
   * Same role as the field above, for the right button.
   */
  private View view7f0800b1;

  /**
   * The back icon has no activity field, so this is the only reference unbind() has for removing
   * its listener.
   */
  private View view7f080283;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * window; the activity's layout must already be set, or the required lookups throw.
   */
  public IntegralOrderDetailsActivity_ViewBinding(IntegralOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class throws an exception whose
   * message includes the quoted description string, which names the field or method being bound.
   */
  public IntegralOrderDetailsActivity_ViewBinding(final IntegralOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", RecyclerView.class);
    // The button is fetched as a plain View first because the same object is needed three times:
    // cast for the field, stored for unbind(), and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_left_order_details, "field 'btn_left_order_details' and method 'OnClick'");
    target.btn_left_order_details = Utils.castView(view, R.id.btn_left_order_details, "field 'btn_left_order_details'", Button.class);
    view7f0800a9 = view;
    // All three listeners call the same target.OnClick, so that method has to tell the buttons
    // apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern as the left button: typed field, stored reference for unbind(), listener into
    // OnClick.
    view = Utils.findRequiredView(source, R.id.btn_right_order_details, "field 'btn_right_order_details' and method 'OnClick'");
    target.btn_right_order_details = Utils.castView(view, R.id.btn_right_order_details, "field 'btn_right_order_details'", Button.class);
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here to the back icon the views are bound as fields only and get no listeners.
    target.tv_title_order_details = Utils.findRequiredViewAsType(source, R.id.tv_title_order_details, "field 'tv_title_order_details'", TextView.class);
    target.tv_title2_order_details = Utils.findRequiredViewAsType(source, R.id.tv_title2_order_details, "field 'tv_title2_order_details'", TextView.class);
    target.iv_state_order_details = Utils.findRequiredViewAsType(source, R.id.iv_state_order_details, "field 'iv_state_order_details'", ImageView.class);
    target.tv_state_order_details = Utils.findRequiredViewAsType(source, R.id.tv_state_order_details, "field 'tv_state_order_details'", TextView.class);
    target.lv_ads_order_details = Utils.findRequiredViewAsType(source, R.id.lv_ads_order_details, "field 'lv_ads_order_details'", LinearLayout.class);
    target.tv_name_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_name_ads_order_details, "field 'tv_name_ads_order_details'", TextView.class);
    target.tv_mobile_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_mobile_ads_order_details, "field 'tv_mobile_ads_order_details'", TextView.class);
    target.tv_address_ads_order_details = Utils.findRequiredViewAsType(source, R.id.tv_address_ads_order_details, "field 'tv_address_ads_order_details'", TextView.class);
    target.iv_shop_logo_order_details = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo_order_details, "field 'iv_shop_logo_order_details'", ImageView.class);
    target.tv_shop_name_order_details = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_order_details, "field 'tv_shop_name_order_details'", TextView.class);
    target.tv_number_good_order_details = Utils.findRequiredViewAsType(source, R.id.tv_number_good_order_details, "field 'tv_number_good_order_details'", TextView.class);
    target.tv_tool_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_tool_price_order_details, "field 'tv_tool_price_order_details'", TextView.class);
    target.tv_freight_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_freight_price_order_details, "field 'tv_freight_price_order_details'", TextView.class);
    target.tv_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_price_order_details, "field 'tv_price_order_details'", TextView.class);
    target.tv_code_order_details = Utils.findRequiredViewAsType(source, R.id.tv_code_order_details, "field 'tv_code_order_details'", TextView.class);
    target.tv_create_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_create_time_order_details, "field 'tv_create_time_order_details'", TextView.class);
    target.tv_pay_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_order_details, "field 'tv_pay_time_order_details'", TextView.class);
    target.lv_cancel_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_cancel_time_order_details, "field 'lv_cancel_time_order_details'", LinearLayout.class);
    target.tv_cancel_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_order_details, "field 'tv_cancel_time_order_details'", TextView.class);
    target.tv_send_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_send_time_order_details, "field 'tv_send_time_order_details'", TextView.class);
    target.tv_complete_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_order_details, "field 'tv_complete_time_order_details'", TextView.class);
    // This id is bound as a RelativeLayout, while a RecyclerView is bound further down from a
    // separate id, rlv_tool_order_details.
    target.lv_tool_order_details = Utils.findRequiredViewAsType(source, R.id.lv_tool_order_details, "field 'lv_tool_order_details'", RelativeLayout.class);
    target.tv_remake_order_details = Utils.findRequiredViewAsType(source, R.id.tv_remake_order_details, "field 'tv_remake_order_details'", TextView.class);
    target.lv_pay_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_pay_time_order_details, "field 'lv_pay_time_order_details'", LinearLayout.class);
    target.lv_send_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_send_time_order_details, "field 'lv_send_time_order_details'", LinearLayout.class);
    target.lv_complete_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_complete_time_order_details, "field 'lv_complete_time_order_details'", LinearLayout.class);
    target.iv_urgent_order_details = Utils.findRequiredViewAsType(source, R.id.iv_urgent_order_details, "field 'iv_urgent_order_details'", ImageView.class);
    // The field name and the layout id differ here; the lookup goes by R.id.order_detail_discount.
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.order_detail_discount, "field 'tv_discount'", TextView.class);
    target.lv_return_time_order_details = Utils.findRequiredViewAsType(source, R.id.lv_return_time_order_details, "field 'lv_return_time_order_details'", LinearLayout.class);
    target.tv_return_time_order_details = Utils.findRequiredViewAsType(source, R.id.tv_return_time_order_details, "field 'tv_return_time_order_details'", TextView.class);
    target.tv_codegroup_order_details = Utils.findRequiredViewAsType(source, R.id.tv_codegroup_order_details, "field 'tv_codegroup_order_details'", TextView.class);
    target.tv_goods_price_order_details = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_order_details, "field 'tv_goods_price_order_details'", TextView.class);
    target.ll_full_order_detail = Utils.findRequiredViewAsType(source, R.id.ll_full_order_detail, "field 'll_full_order_detail'", LinearLayout.class);
    target.rlv_tool = Utils.findRequiredViewAsType(source, R.id.rlv_tool_order_details, "field 'rlv_tool'", RecyclerView.class);
    target.tvPriceFull = Utils.findRequiredViewAsType(source, R.id.tv_full_price_order_details, "field 'tvPriceFull'", TextView.class);
    // Only the click handler is bound here; no field is assigned, so the found view is kept solely
    // in view7f080283.
    view = Utils.findRequiredView(source, R.id.iv_back_order_details, "method 'OnClick'");
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The color is read once through the source view's context, using ContextCompat so it works on
    // all API levels; being a primitive, it is not reset by unbind().
    target.color_FF6600 = ContextCompat.getColor(source.getContext(), R.color.color_FF6600);
  }

  @Override
  public void unbind() {
    IntegralOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else makes a second unbind() fail at the null check instead of
    // touching views again.
    this.target = null;

    // Nulling every view field means the activity no longer references the view hierarchy after
    // unbinding.
    target.rv_order_details = null;
    target.btn_left_order_details = null;
    target.btn_right_order_details = null;
    target.tv_title_order_details = null;
    target.tv_title2_order_details = null;
    target.iv_state_order_details = null;
    target.tv_state_order_details = null;
    target.lv_ads_order_details = null;
    target.tv_name_ads_order_details = null;
    target.tv_mobile_ads_order_details = null;
    target.tv_address_ads_order_details = null;
    target.iv_shop_logo_order_details = null;
    target.tv_shop_name_order_details = null;
    target.tv_number_good_order_details = null;
    target.tv_tool_price_order_details = null;
    target.tv_freight_price_order_details = null;
    target.tv_price_order_details = null;
    target.tv_code_order_details = null;
    target.tv_create_time_order_details = null;
    target.tv_pay_time_order_details = null;
    target.lv_cancel_time_order_details = null;
    target.tv_cancel_time_order_details = null;
    target.tv_send_time_order_details = null;
    target.tv_complete_time_order_details = null;
    target.lv_tool_order_details = null;
    target.tv_remake_order_details = null;
    target.lv_pay_time_order_details = null;
    target.lv_send_time_order_details = null;
    target.lv_complete_time_order_details = null;
    target.iv_urgent_order_details = null;
    target.tv_discount = null;
    target.lv_return_time_order_details = null;
    target.tv_return_time_order_details = null;
    target.tv_codegroup_order_details = null;
    target.tv_goods_price_order_details = null;
    target.ll_full_order_detail = null;
    target.rlv_tool = null;
    target.tvPriceFull = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
  }
}
