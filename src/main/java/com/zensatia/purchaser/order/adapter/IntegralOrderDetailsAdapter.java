/*
 * Binds one line of a points order's detail list from a DetailBean: picture, name with unit,
 * specification, quantity, points per unit, a money line and a points total, plus an evaluate
 * button. The setters hold adapter-wide values. A caller sets them and then refreshes the list,
 * and every row bound afterwards reads the same state, is_activity and is_coupon. Row clicks on
 * the evaluate button reach the caller through the base adapter's child-click mechanism.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;

import java.util.List;

/**
 * Binds one line of a points order's detail. state, is_activity and is_coupon choose which labels
 * show; until their setters run they are 0, "0" and false.
 */
public class IntegralOrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsBean.ItemsBean.DetailBean, BaseViewHolder> {
    Context context;
    int state;
    String is_activity = "0";
    boolean is_coupon = false;

    public IntegralOrderDetailsAdapter(int layoutResId,
                                       List<OrderDetailsBean.ItemsBean.DetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public void setIs_coupon(boolean is_coupon) {
        this.is_coupon = is_coupon;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.ItemsBean.DetailBean item) {
        // An empty thumbnail uses the bundled default picture. Otherwise the URL goes through
        // CommonUtil.isEmptyStr and is loaded with corner radius 10.
        if (!TextUtils.isEmpty(item.getThumb_image())) {
            GlideUtil.ShowRoundImage(context
                    , CommonUtil.isEmptyStr(item.getThumb_image()), helper.getView(R.id.iv_good_pic_order_item), 10);
        } else {
            helper.setImageResource(R.id.iv_good_pic_order_item, R.mipmap.icon_default_goods_small);
        }
        helper.setText(R.id.tv_good_name_order_item, item.getGoods_name() + "/" + item.getGoods_unit());
        helper.setText(R.id.tv_good_spe_order_item, "规格：" + (TextUtils.isEmpty(item.getGoods_specification()) ? "" : item.getGoods_specification()));
        // When ordered and shipped counts match, the row shows "x5". If 5 were ordered and 3
        // shipped, it shows "x3(下单5)".
        helper.setText(R.id.tv_good_num_order_item, item.getGoods_count() == item.getGoods_count_when_send_out() ? "x" + item.getGoods_count() : "x" + item.getGoods_count_when_send_out() + "(下单" + item.getGoods_count() + ")");
        helper.setText(R.id.tv_good_single_price_order_item, item.getIntegral() + "积分");


        // Only state 3 with is_activity "0" and no coupon shows the order price times count under
        // the 下单 label. Every other combination shows the original price times count. For example,
        // a price of 2.5 and a count of 4 go in as "2.5" and "4", and the product is then
        // money-formatted.
        boolean isDownOrder = (state == 3 && TextUtils.equals(is_activity, "0") && !is_coupon);
        if (isDownOrder) {
            helper.setText(R.id.txt_OriginalPrice_order_item, "下单:¥");
            helper.setText(R.id.OriginalPrice_order_item, UtilBox.moneyFormat(CommonUtil.multiply(item.getGoods_price() + "", item.getGoods_count() + "")));
        } else {
            helper.setText(R.id.txt_OriginalPrice_order_item, "原价:¥");
            helper.setText(R.id.OriginalPrice_order_item, UtilBox.moneyFormat(CommonUtil.multiply(item.getGoods_original_price() + "", item.getGoods_count() + "")));
        }
        helper.setText(R.id.txt_ActuallyPaidPrice_order_item, "实付积分");
        // The points total uses the ordered count, not the shipped count: 20 points × 3 gives the
        // product of "20" and "3".
        helper.setText(R.id.ActuallyPaidPrice_order_item, CommonUtil.multiply(item.getIntegral() + "", item.getGoods_count() + ""));

        // The evaluate button is visible only in state 6 when is_comment is not 1. The child click
        // is registered in every branch, so taps reach the listener whenever the button shows.
        if (state != 6) {
            helper.setVisible(R.id.tv_evelate_order_item, false);
            helper.addOnClickListener(R.id.tv_evelate_order_item);
        } else {
            if (item.getIs_comment() == 1) {
                helper.setVisible(R.id.tv_evelate_order_item, false);
                helper.addOnClickListener(R.id.tv_evelate_order_item);
            } else {
                helper.setVisible(R.id.tv_evelate_order_item, true);
                helper.addOnClickListener(R.id.tv_evelate_order_item);

            }


        }
    }
}
