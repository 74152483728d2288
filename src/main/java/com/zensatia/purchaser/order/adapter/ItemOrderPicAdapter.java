/*
 * Binds one image URL to each cell of the given layout; BaseQuickAdapter calls convert once for
 * each URL it binds, and the context is kept for GlideUtil.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;

import java.util.List;

/**
 * Picture grid of a group of unpaid orders: one cell per image url.
 */
public class ItemOrderPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public ItemOrderPicAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each URL goes through CommonUtil.isEmptyStr before GlideUtil.ShowRoundImage loads it
        // into the cell's image view, with 10 passed through to that call.
        GlideUtil.ShowRoundImage(context, CommonUtil.isEmptyStr(item), helper.getView(R.id.iv_pendingpay_pic), 10);
    }
}
