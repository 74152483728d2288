/*
 * Binds one card of the pending-payment list: title, status, number of goods kinds, total,
 * freight, order number and first money. A nested three-column grid of order pictures opens the
 * pay details screen when tapped. The left button appears only after the order is more than five
 * minutes old. Both buttons are reported through the base adapter's child-click listener.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.DateUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.order.activity.OrderPayDetailsActivity;
import com.zensatia.purchaser.order.bean.OrderPaymentBean;

import java.text.ParseException;
import java.util.List;

public class OrderPendingPayAdapter extends BaseQuickAdapter<OrderPaymentBean.ItemsDTO, BaseViewHolder> {
    private Context context;

    public OrderPendingPayAdapter(int layoutResId, List<OrderPaymentBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPaymentBean.ItemsDTO item) {
        // An empty title shows "平台", an empty total shows "--", and empty freight or first_money
        // show zero. The status text is always 待付款.
        helper.setText(R.id.order_payment_title, TextUtils.isEmpty(item.getOrder_title())?"平台":item.getOrder_title())
                .setText(R.id.order_payment_status,"待付款")
                .setText(R.id.order_payment_num,"共"+item.getGoods_class()+"种")

                //总金额
                .setText(R.id.tv_price_order, "" + (TextUtils.isEmpty(item.getMoney()) ? "--" : UtilBox.moneyFormat(item.getMoney())))
                .setText(R.id.tv_freight_price_order, TextUtils.isEmpty(item.getFreight()) ? "¥0.00" : ("¥" + UtilBox.moneyFormat(item.getFreight())))
                .setText(R.id.tv_ordernumber_order, CommonUtil.isEmptyStr(item.getPay_group_number()))
                .setText(R.id.OriginalPrice_order, TextUtils.isEmpty(item.getFirst_money()) ? "0.00" : UtilBox.moneyFormat(item.getFirst_money()));

        RecyclerView ll_pendingpay_goods = helper.getView(R.id.ll_pendingpay_goods);
        // A fresh picture adapter is built on every bind. Tapping any picture opens
        // OrderPayDetailsActivity with the order id as the "orderId" extra.
        ItemOrderPicAdapter picAdapter=new ItemOrderPicAdapter(R.layout.item_pendingpay_pic,item.getOrder_image(),context);
        ll_pendingpay_goods.setLayoutManager(new GridLayoutManager(context,3));
        ll_pendingpay_goods.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, OrderPayDetailsActivity.class).putExtra("orderId", item.getId() + "");
            context.startActivity(intent);
        });
        try {
            //判断是否已超时取消
            long currentTimeMillis=System.currentTimeMillis();
            // The creation time is turned into a timestamp string by DateUtil.dateToStamp and then
            // parsed as a long, so it is compared in the same unit as currentTimeMillis.
            long createTime= Long.parseLong(DateUtil.dateToStamp(item.getCreate_datetime(),"yyyy-MM-dd HH:mm:ss"));
            // 300000 ms is five minutes. An order created four minutes ago has a difference of
            // 240000, so the button stays hidden.
            if (currentTimeMillis-createTime>300000){
                helper.getView(R.id.btn_left_orderpay).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.btn_left_orderpay).setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        helper.addOnClickListener(R.id.btn_left_orderpay).addOnClickListener(R.id.btn_right_orderpay);
    }
}
