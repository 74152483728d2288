/*
 * Turns each points-log item into a row of the given layout through BaseQuickAdapter, which calls
 * convert once for each item it binds.
 */
package com.zensatia.purchaser.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.mine.bean.IntegralLogBean;

import java.util.List;

/**
 * Points log rows: what happened, when, and the signed change ("+100", "-50").
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralLogBean.Item, BaseViewHolder> {
    public IntegralAdapter(int layoutResId, List<IntegralLogBean.Item> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralLogBean.Item item) {
        // All three views take the item's strings unchanged, so a change such as "-50" appears
        // exactly as the server sent it, sign included.
        helper.setText(R.id.tv_integral_remark, item.getRemark())
                .setText(R.id.tv_integral_time, item.getCreate_datetime())
                .setText(R.id.tv_integral_num, item.getIntegral());
    }
}
