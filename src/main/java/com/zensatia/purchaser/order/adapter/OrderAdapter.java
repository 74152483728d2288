/*
 * Binds one order card in the order list. The header shows shop, prices, order number and an
 * urgent mark. The goods area shows either one goods line inline or a three-column picture grid
 * when the order has several lines. The footer holds up to two action buttons chosen by order
 * state. Button taps go to the MyOnItemClickListener3 set through its setter, together with the
 * row position and the button's current label, so the caller tells actions apart by label text.
 * Each bind hides both buttons before showing the ones the state needs, so recycled rows keep
 * nothing from earlier bindings.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.order.activity.IntegralOrderDetailsActivity;
import com.zensatia.purchaser.order.bean.OrderBean;
import com.zensatia.purchaser.order.itemclick.MyOnItemClickListener;
import com.zensatia.purchaser.order.itemclick.MyOnItemClickListener3;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.ItemsBean, BaseViewHolder> {
    Context context;

    public OrderAdapter(int layoutResId, List<OrderBean.ItemsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ItemsBean item) {
        GlideUtil.ShowCircleImg(context, item.getSupplier_shop_avatar(), helper.getView(R.id.iv_shop_logo_order));
        // A tool price of 0 prints "¥0.00" directly, and an empty freight or first_money string
        // also prints zero instead of being formatted.
        helper.setText(R.id.tv_shop_name_order, item.getSupplier_shop_name())
                .setText(R.id.tv_tool_price_order, item.getTool_price() == 0 ? "¥0.00" : "¥" + UtilBox.moneyFormat(item.getTool_price() + ""))
                .setText(R.id.tv_ordernumber_order, CommonUtil.isEmptyStr(item.getPay_group_number()))
                .setText(R.id.tv_freight_price_order, !TextUtils.isEmpty(item.getFreight()) ? ("¥" + UtilBox.moneyFormat(item.getFreight())) : "¥0.00")
                .setText(R.id.OriginalPrice_order, TextUtils.isEmpty(item.getFirst_money()) ? "0.00" : UtilBox.moneyFormat(item.getFirst_money()));
        // The original-price and paid-price rows of the shared goods line layout are always hidden
        // in this list.
        helper.getView(R.id.ll_OriginalPrice_order_item).setVisibility(View.GONE);
        helper.getView(R.id.ll_ActuallyPaidPrice_order_item).setVisibility(View.GONE);
        // The total is goods money plus freight, with empty freight treated as "0". States below 6
        // use the amount at creation, and 6 and above use the amount at shipping. For example, 100
        // and freight "8" give add("100","8"), which is then formatted.
        if (item.getOrder_state() < 6) {
            helper.setText(R.id.tv_price_order, UtilBox.moneyFormat(CommonUtil.add(item.getGoods_money_when_created() + "", !TextUtils.isEmpty(item.getFreight()) ? item.getFreight() : "0")));
        } else {
            helper.setText(R.id.tv_price_order, UtilBox.moneyFormat(CommonUtil.add(item.getGoods_money_when_send_out() + "", !TextUtils.isEmpty(item.getFreight()) ? item.getFreight() : "0")));

        }

        // The urgent icon shows only when is_fright equals 2.
        helper.setVisible(R.id.iv_urgent_order, item.getIs_fright() == 2);
        RelativeLayout ll_goods_layout = helper.getView(R.id.ll_goods_layout);
        RelativeLayout rl_order_two = helper.getView(R.id.rl_order_two);
        RecyclerView rv_order;
        // With an empty detail list neither branch runs, so both goods layouts keep whatever
        // visibility the view had before.
        if (item.getDetail().size() > 0) {
            // With several lines, the row shows a count such as "共3种" and a fresh OrderItemAdapter
            // in a three-column grid. Tapping any picture opens IntegralOrderDetailsActivity with
            // the order id as the "orderId" string extra.
            if (item.getDetail().size() > 1) {
                helper.setText(R.id.item_goodsNum_order, "共" + item.getDetail().size() + "种");
                ll_goods_layout.setVisibility(View.GONE);
                rl_order_two.setVisibility(View.VISIBLE);
                OrderItemAdapter picAdapter = new OrderItemAdapter(R.layout.item_pendingpay_pic, item.getDetail(), context);
                rv_order = helper.getView(R.id.rv_order);
                rv_order.setLayoutManager(new GridLayoutManager(context, 3));
                rv_order.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(context, IntegralOrderDetailsActivity.class).putExtra("orderId", item.getId() + "");
                    context.startActivity(intent);
                });
            } else {
                // With exactly one line, it is shown inline. An empty name falls back to
                // placeholder text, and the unit is appended after "/" only when present.
                ll_goods_layout.setVisibility(View.VISIBLE);
                rl_order_two.setVisibility(View.GONE);
                OrderBean.ItemsBean.DetailBean detailBean = item.getDetail().get(0);
                GlideUtil.ShowRoundImage(context
                        , TextUtils.isEmpty(detailBean.getGoods_thumb_image()) ? "" : detailBean.getGoods_thumb_image(), helper.getView(R.id.iv_good_pic_order_item), 10);
                helper.setText(R.id.tv_good_name_order_item, (TextUtils.isEmpty(detailBean.getGoods_name()) ? "商品名称" : detailBean.getGoods_name()) + (TextUtils.isEmpty(detailBean.getGoods_unit()) ? "" : ("/" + detailBean.getGoods_unit())));
                helper.setText(R.id.tv_good_spe_order_item, "规格：" + (TextUtils.isEmpty(detailBean.getGoods_specification()) ? "" : detailBean.getGoods_specification()));
                // For example, 5 ordered and 3 shipped reads "x 3(下单x5)".
                if (detailBean.goods_count != detailBean.goods_count_when_send_out) {
                    helper.setText(R.id.tv_good_num_order_item, "x " + detailBean.goods_count_when_send_out + "(下单x" + detailBean.getGoods_count() + ")");
                } else {
                    helper.setText(R.id.tv_good_num_order_item, "x " + detailBean.goods_count);
                }
                // When the shipped unit price differs, it is shown first, with the ordered price
                // in parentheses.
                if (detailBean.goods_price != detailBean.goods_price_when_send_out) {
                    helper.setText(R.id.tv_good_single_price_order_item, "¥" + UtilBox.moneyFormat(detailBean.getGoods_price_when_send_out() + "") + "(下单¥" + UtilBox.moneyFormat(detailBean.getGoods_price() + "") + ")");
                } else {
                    helper.setText(R.id.tv_good_single_price_order_item, "¥" + UtilBox.moneyFormat(detailBean.getGoods_price() + ""));
                }
            }

        }
        // Both buttons are reset to hidden so that each state case only has to show its own.
        helper.getView(R.id.btn_left_order).setVisibility(View.GONE);
        helper.getView(R.id.btn_right_order).setVisibility(View.GONE);
        // States map as follows. 1 is awaiting payment, with delete and pay buttons. 2 is awaiting
        // shipment, with cancel. 3 to 5 are awaiting receipt, with confirm. 6 is completed, with
        // return. 7 to 9 show text only, and any other value blanks the state text.
        switch (item.getOrder_state()) {
            case 1:
                helper.setText(R.id.tv_state_order, "待付款");
                helper.getView(R.id.btn_left_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_right_order).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_left_order, "删除订单");
                helper.setText(R.id.btn_right_order, "支付订单");
                break;
            case 2:
                helper.setText(R.id.tv_state_order, "待发货");
                helper.getView(R.id.btn_left_order).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_left_order, "取消订单");
                break;
            case 3:
            case 4:
            case 5:
                helper.setText(R.id.tv_state_order, "待收货");
                helper.getView(R.id.btn_right_order).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_right_order, "确认收货");
                break;
            case 6:
                helper.setText(R.id.tv_state_order, "已完成");
                helper.getView(R.id.btn_left_order).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_left_order, "退货");
                break;
            case 7:
                helper.setText(R.id.tv_state_order, "已评价");
                break;
            case 8:
                helper.setText(R.id.tv_state_order, "已退货");
                break;
            case 9:
                helper.setText(R.id.tv_state_order, "已取消");
                break;
            default:
                helper.setText(R.id.tv_state_order, "");
                break;
        }

        // The listener receives the label, not the state, so renaming a label changes which action
        // the caller takes. setMyOnItemClickListener3 must be called before any button can be
        // tapped.
        helper.getView(R.id.btn_left_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOnItemClickListener3.onItemClick(view, helper.getAdapterPosition(), ((TextView) helper.getView(R.id.btn_left_order)).getText().toString());
            }
        });
        helper.getView(R.id.btn_right_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOnItemClickListener3.onItemClick(view, helper.getAdapterPosition(), ((TextView) helper.getView(R.id.btn_right_order)).getText().toString());
            }
        });
    }

    MyOnItemClickListener myOnItemClickListener;
    MyOnItemClickListener3 myOnItemClickListener3;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public void setMyOnItemClickListener3(MyOnItemClickListener3 myOnItemClickListener3) {
        this.myOnItemClickListener3 = myOnItemClickListener3;
    }
}
