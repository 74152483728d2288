/*
 * Binds one supplier group of the order confirmation list: the supplier's name and avatar, a goods
 * count, an editable remark written back into the group, a nested vertical list of the group's
 * goods, and the group total. The total is built by passing each goods line's price and num
 * through CommonUtil's multiply and add as strings, and is shown as money or, for order type "5",
 * as points. Whether the group's activity discount is shown or only hinted at depends on the
 * activity money and on the flag set through setUseCoupon, which takes effect on the next bind.
 */
package com.zensatia.purchaser.shopcart.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.util.PreferenceUtil;
import com.example.library.view.WebViewActivity;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;

import java.util.List;

public class ConfirmeOrderAdapter extends BaseQuickAdapter<ConfirmeOrderBean.GoodsBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Compared against "5" on every bind; that value switches totals and prices from money to
     * points.
     */
    private String order_type;
    /**
     * When true, a positive activity discount is not deducted from the total and only the hint
     * view is shown.
     */
    private boolean isUseCoupon = false;

    public ConfirmeOrderAdapter(int layoutResId, List<ConfirmeOrderBean.GoodsBean> data, Context mContext, String order_type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.order_type = order_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmeOrderBean.GoodsBean item) {
        String amount = "0";
        String integral_amount = "0";
        // The watcher of an earlier bind goes first, or setting the text writes this remark into that group.
        EditText et_remake = helper.getView(R.id.et_remake_confrim_order);
        et_remake.removeTextChangedListener((TextWatcher) et_remake.getTag());
        helper.setText(R.id.item_confirorder_num, "共" + item.getGoods().size() + "种")
                .setText(R.id.item_confirorder_shopname, item.getSupplier_name()).setText(R.id.et_remake_confrim_order, item.getRemake());
        GlideUtil.ShowCircleImg(mContext, item.getShop_avatar(), helper.getView(R.id.item_confirorder_shoppic));
        // A fresh inner adapter and layout manager are built on every bind, so the nested list
        // reflects the current group's goods even when the row's holder is reused.
        ConfrimOrderItemAdapter confrimOrderItemAdapter = new ConfrimOrderItemAdapter(R.layout.adapter_order_item, item.getGoods(), mContext, order_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.item_confirorder_recycler)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.item_confirorder_recycler)).setAdapter(confrimOrderItemAdapter);
        TextWatcher remakeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemake(s.toString());
            }
        };
        et_remake.addTextChangedListener(remakeWatcher);
        // The tag keeps this watcher so the next bind of the same EditText can find and remove it
        // before the text is changed.
        et_remake.setTag(remakeWatcher);

        // Both totals start at "0", so an empty goods list leaves them at "0"; the points total is
        // accumulated only for order type "5".
        for (int i = 0; i < item.getGoods().size(); i++) {

            amount = CommonUtil.add(CommonUtil.multiply("" + item.getGoods().get(i).getPrice(), "" + item.getGoods().get(i).getNum()), amount);
            if (order_type.equals("5")) {
                integral_amount = CommonUtil.add(CommonUtil.multiply(item.getGoods().get(i).getIntegral(), "" + item.getGoods().get(i).getNum()), integral_amount);
            }
        }

        // Worked cases: activity money "10" with no coupon takes this branch and shows the
        // deduction; "10" with a coupon goes to the else branch and shows only the hint view;
        // empty or "0" hides the whole discount row.
        if (!TextUtils.isEmpty(item.getActivity_money()) && Double.valueOf(item.getActivity_money()) > 0
                && !isUseCoupon ) {
            helper.getView(R.id.order_discount_fullreduction).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_confirorder_full).setVisibility(View.VISIBLE);
            helper.getView(R.id.confir_order_reduction).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_confir_order_fulltxtnor).setVisibility(View.GONE);
            helper.setText(R.id.item_confirorder_full, "已优惠￥" + UtilBox.moneyFormat(item.getActivity_money()));
            // For points orders the discount line still appears but the points total is left
            // unreduced; money orders show the amount minus the activity money.
            if (order_type.equals("5")) {
                helper.setText(R.id.tv_price_confirorder, integral_amount + "积分");
                helper.getView(R.id.tv_money).setVisibility(View.GONE);

            } else {
                helper.setText(R.id.tv_price_confirorder, UtilBox.moneyFormat(CommonUtil.subtract(amount, item.getActivity_money())));
                helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);

            }
            helper.setText(R.id.confir_order_reduction, "-￥" + UtilBox.moneyFormat(item.getActivity_money()));
            // The rule URL is read from preferences at bind time and captured by the click lambda,
            // so a later change is seen only after the row is bound again.
            String acUrl = PreferenceUtil.getInstance().getData("activity_rule", "").toString();
            helper.getView(R.id.rule_txt).setOnClickListener(v -> WebViewActivity.getInstance(mContext, TextUtils.isEmpty(acUrl) ? "" : acUrl, "活动规则"));

        } else {
            if(isUseCoupon && !TextUtils.isEmpty(item.getActivity_money())
                    && Double.valueOf(item.getActivity_money()) > 0){
                helper.getView(R.id.tv_confir_order_fulltxtnor).setVisibility(View.VISIBLE);
                helper.getView(R.id.order_discount_fullreduction).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.order_discount_fullreduction).setVisibility(View.GONE);
            }

            helper.getView(R.id.confir_order_reduction).setVisibility(View.GONE);
            helper.getView(R.id.item_confirorder_full).setVisibility(View.GONE);
            if (order_type.equals("5")) {
                helper.setText(R.id.tv_price_confirorder, integral_amount + "积分");
                helper.getView(R.id.tv_money).setVisibility(View.GONE);

            } else {
                helper.setText(R.id.tv_price_confirorder, UtilBox.moneyFormat(amount));
                helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);

            }
        }
    }

    public void setUseCoupon(boolean useCoupon) {
        isUseCoupon = useCoupon;
    }
}
