/*
 * Binds one goods card of the points shop: a rounded picture with radius 15, the name, the points
 * cost, the remaining stock and the value in money. Each bind reads only the item and the context
 * given at construction.
 */
package com.zensatia.purchaser.order.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;

import java.util.List;

public class IntegralShopAdapter extends BaseQuickAdapter<IntegralGoodsBean.Item, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    Context context;

    public IntegralShopAdapter(int layoutResId, List<IntegralGoodsBean.Item> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralGoodsBean.Item item) {
        // The thumbnail is passed to Glide as it comes, with no empty-string fallback.
        GlideUtil.ShowRoundImage(context, item.getThumb_image(), helper.getView(R.id.iv_logo), 15);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getIntegral() + "积分");
        helper.setText(R.id.tv_jian, "仅剩" + item.getStock_count() + "件");
        // The value uses UtilBox.formatPrice, not the moneyFormat that the order adapters use.
        helper.setText(R.id.tv_money, "价值 ￥" + UtilBox.formatPrice(item.getPrice()));

    }

    /**
     * Callback shape for a card click, carrying the clicked view and an id as text.
     */
    public interface OnItemClickListener {
        void onItemClicked(View view, String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
