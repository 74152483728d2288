/*
 * Fills one row of the given layout for each tool entry of an order's details, through
 * BaseQuickAdapter's convert; the context is stored but not read here.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;

import java.util.List;

/**
 * Binds one tool row of an order's details: the tool's name and count.
 */
public class OrderDetailToolAdapter extends BaseQuickAdapter<OrderDetailsBean.ItemsBean.ToolBean, BaseViewHolder> {
    Context context;

    public OrderDetailToolAdapter(int layoutResId, List<OrderDetailsBean.ItemsBean.ToolBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.ItemsBean.ToolBean item) {
        // The count is prefixed with x, so a tool count of 2 shows as x2.
        helper.setText(R.id.tv_tool_name_detail_tool, item.getTool_name())
                .setText(R.id.tv_tool_count_detail_tool, "x" + item.getTool_count());
    }
}
