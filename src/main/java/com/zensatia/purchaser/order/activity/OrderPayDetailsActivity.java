package com.zensatia.purchaser.order.activity;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;

/**
 * 付款详情: a titled screen, opened from a group of unpaid orders.
 */
public class OrderPayDetailsActivity extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        setTitle("付款详情", true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
