package com.zensatia.purchaser.order.activity;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;

/**
 * 订单: a titled screen, opened with the orders' tab as the int extra index.
 */
public class OrderActivity extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_screen;
    }

    @Override
    protected void initView() {
        setTitle("订单", true, true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
