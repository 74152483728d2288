package com.zensatia.purchaser.order.activity;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;

/**
 * 订单详情: a titled screen, opened from an order card.
 */
public class OrderDetailsActivity extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        setTitle("订单详情", true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
