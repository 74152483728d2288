/*
 * Binds one goods line inside a supplier group on the confirmation screen: cover image, name, unit
 * times quantity, and a unit price shown as points for order type "5" or as formatted money
 * otherwise.
 */
package com.zensatia.purchaser.shopcart.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;

import java.util.List;

public class ConfrimOrderItemAdapter extends BaseQuickAdapter<ConfirmeOrderBean.GoodsBean.GoodsItemBean, BaseViewHolder> {
    Context context;
    String order_type;

    public ConfrimOrderItemAdapter(int layoutResId, List<ConfirmeOrderBean.GoodsBean.GoodsItemBean> data, Context context,String order_type) {
        super(layoutResId, data);
        this.context = context;
        this.order_type = order_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmeOrderBean.GoodsBean.GoodsItemBean bean) {
        // The first image is the cover; with an empty image list the image view is left untouched.
        if (bean.getImage().size() > 0) {//封面
            GlideUtil.ShowRoundImage(context, bean.getImage().get(0), helper.getView(R.id.iv_good_pic_order_item),10);
        }
        // Both price rows are set to GONE on every bind, so this list never shows original or paid
        // prices.
        helper.getView(R.id.ll_OriginalPrice_order_item).setVisibility(View.GONE);
        helper.getView(R.id.ll_ActuallyPaidPrice_order_item).setVisibility(View.GONE);
        helper.setText(R.id.tv_good_name_order_item, bean.getName());
        // For unit "kg" and num 3 the spec reads "规格:  kgx3".
        helper.setText(R.id.tv_good_spe_order_item, "规格:  " + bean.getUnit() + "x" + bean.getNum());
        if (order_type.equals("5")) {
            helper.setText(R.id.tv_good_single_price_order_item, bean.getIntegral() + "积分");
        } else {
            helper.setText(R.id.tv_good_single_price_order_item, "¥" + UtilBox.moneyFormat(bean.getPrice() + ""));

        }

    }
}
