package com.zensatia.purchaser.order.activity;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;

/**
 * Goods orders: a titled screen. The int extra index (1 unpaid, 2 awaiting shipment, ...) names
 * the orders in the title.
 */
public class OrderActivity extends BActivity {
    private static final String[] TITLES = {"全部订单", "待付款订单", "待发货订单", "待收货订单", "已完成订单"};

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        int index = getIntent().getIntExtra("index", 0);
        setTitle(index >= 0 && index < TITLES.length ? TITLES[index] : "订单", true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
