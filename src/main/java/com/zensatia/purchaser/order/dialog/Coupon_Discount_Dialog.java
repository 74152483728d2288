/*
 * Shows the coupon choices in a full-width dialog pinned to the bottom of the screen and reports
 * the one picked. setData must run before the dialog is shown, because onCreateDialog builds the
 * adapter from the stored list and the click handler calls the stored listener. A row is greyed
 * and refuses a tap when its minimum spend is above firstMoney. The row whose id matches couponId
 * carries the selected mark. A permitted tap passes the coupon's sub price and its id, as a
 * string, to the listener and closes the dialog.
 */
package com.zensatia.purchaser.order.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.mine.bean.DiscountBean;

import java.util.List;

/**
 * Bottom dialog listing the coupons. The entry with id 0 means 不使用优惠券. A coupon whose minimum
 * exceeds firstMoney is greyed and can't be chosen; choosing one hands its sub price and id to
 * the listener and closes the dialog.
 */
public class Coupon_Discount_Dialog extends DialogFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    /**
     * Set by setData and read by both the row binding and the click handler, so both judge
     * usability against the same firstMoney.
     */
    private List<DiscountBean.ItemsDTO> list;
    private String couponId;
    private int firstMoney;
    private Onchooseonclick onchooseonclick;

    /**
     * discount is the amount of the current choice; the current choice itself is marked by
     * couponId.
     */
    public void setData(List<DiscountBean.ItemsDTO> list, String couponId, int discount, int firstMoney, Onchooseonclick onchooseonclick) {
        this.list = list;
        this.couponId = couponId;
        this.firstMoney = firstMoney;
        this.onchooseonclick = onchooseonclick;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_coupon, null);
        ButterKnife.bind(this, view);

        BaseQuickAdapter<DiscountBean.ItemsDTO, BaseViewHolder> adapter = new BaseQuickAdapter<DiscountBean.ItemsDTO, BaseViewHolder>(R.layout.item_coupon, list) {
            @Override
            protected void convert(BaseViewHolder helper, DiscountBean.ItemsDTO item) {
                // The two amounts are compared directly. With firstMoney 8000, a coupon with
                // minimum 10000 is grey and one with minimum 8000 is not.
                boolean usable = item.getCouponMinPrice() <= firstMoney;
                helper.setText(R.id.tv_coupon_name, item.getCouponId() == 0 ? "不使用优惠券"
                        : "满" + UtilBox.moneyFormat(item.getCouponMinPrice() + "") + "减" + UtilBox.moneyFormat(item.getSubPrice() + ""));
                ((TextView) helper.getView(R.id.tv_coupon_name)).setTextColor(ContextCompat.getColor(getActivity(), usable ? R.color.color_333 : R.color.color_999));
                // The match is made on strings: couponId "12" marks the row whose numeric id is
                // 12, and a null couponId marks no row.
                helper.setImageResource(R.id.iv_coupon_check, TextUtils.equals(couponId, item.getCouponId() + "") ? R.mipmap.coupon_select : R.mipmap.coupon_nor);
            }
        };
        rv_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_coupon.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, v, position) -> {
            DiscountBean.ItemsDTO item = list.get(position);
            // This repeats the test behind the grey colour, so a greyed row only shows a toast and
            // leaves both the choice and the dialog as they were.
            if (item.getCouponMinPrice() > firstMoney) {
                Toasty.normal(getActivity(), "未满足使用条件").show();
                return;
            }
            onchooseonclick.onClickcoupon(item.getSubPrice(), item.getCouponId() + "");
            dismiss();
        });

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // The transparent window background and the full-width, bottom-gravity attributes let the
        // inflated layout span the bottom edge; they are set before the dialog is shown.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        return dialog;
    }

    public interface Onchooseonclick {
        void onClickcoupon(int subPrice, String couponId);
    }
}
