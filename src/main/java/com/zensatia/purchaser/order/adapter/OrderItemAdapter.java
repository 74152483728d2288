/*
 * Fills one picture cell for each order line through BaseQuickAdapter's convert, so an order with
 * four lines shows four thumbnails; the context is kept for GlideUtil.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.order.bean.OrderBean;

import java.util.List;

/**
 * Picture grid of an order card: one cell per order line, showing the goods thumb.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderBean.ItemsBean.DetailBean, BaseViewHolder> {
    Context context;

    public OrderItemAdapter(int layoutResId, List<OrderBean.ItemsBean.DetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ItemsBean.DetailBean item) {
        // Reuses the iv_pendingpay_pic view id from the unpaid-group grid, so both adapters can
        // share a cell layout.
        GlideUtil.ShowRoundImage(context, CommonUtil.isEmptyStr(item.getGoods_thumb_image()), helper.getView(R.id.iv_pendingpay_pic), 10);
    }
}
