/*
 * Binds one cart goods row from a GoodsDTO and registers its check box as a clickable child, so
 * taps on it reach the adapter's item-child listener.
 */
package com.zensatia.purchaser.shopcart.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.fragment.bean.GoodCartsBean;

import java.util.List;

/**
 * Goods rows inside one supplier row of the cart: check box, picture, name, price and count.
 */
public class ShopCartChildAdapter extends BaseQuickAdapter<GoodCartsBean.GoodsDTO, BaseViewHolder> {
    private Context context;

    public ShopCartChildAdapter(int layoutResId, List<GoodCartsBean.GoodsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCartsBean.GoodsDTO item) {
        ((CheckBox) helper.getView(R.id.item_shopcar_child_checkbox)).setChecked(item.isCheck());
        // The check box was set from item.isCheck just above on every bind, so a recycled row
        // shows its own item's state. The picture goes through GlideUtil's rounded loader.
        GlideUtil.ShowRoundImage(context, item.getImage(), helper.getView(R.id.item_shopcar_child_pic), 10);
        // The price is formatted through UtilBox.moneyFormat behind a yuan sign, and the count
        // shows as "x" plus the number, for example x3.
        helper.setText(R.id.item_shopcar_child_name, item.getName())
                .setText(R.id.item_shopcar_child_price, "￥" + UtilBox.moneyFormat(item.getPrice() + ""))
                .setText(R.id.item_shopcar_child_num, "x" + item.getNum());
        // The check box click goes to the item-child listener, which ShopCartAdapter forwards.
        helper.addOnClickListener(R.id.item_shopcar_child_checkbox);
    }
}
