/*
 * Binds each freight option's name and price, the price in fen formatted through
 * UtilBox.moneyFormat, and colours the row by its check flag.
 */
package com.zensatia.purchaser.shopcart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.shopcart.bean.ConfirmeOrderBean;

import java.util.List;

/**
 * Freight options on the confirm-order page: name and price. A checked option is white on the
 * main colour, an unchecked one grey on light grey.
 */
public class ConfirmeFrightAdapter extends BaseQuickAdapter<ConfirmeOrderBean.FreightBean, BaseViewHolder> {
    /**
     * Used only to resolve colour resources in convert.
     */
    private Context context;

    public ConfirmeFrightAdapter(int layoutResId, List<ConfirmeOrderBean.FreightBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmeOrderBean.FreightBean item) {
        helper.setText(R.id.tv_fright_name, item.getName())
                .setText(R.id.tv_fright_price, "￥" + UtilBox.moneyFormat(item.getPrice() + ""));
        // Both branches set the text colours and the background on every bind, so a recycled row
        // never keeps the look of the option it showed before. After setCheck, the row's look
        // changes only when it is bound again.
        int color = ContextCompat.getColor(context, item.isCheck() ? R.color.white : R.color.color_666);
        ((TextView) helper.getView(R.id.tv_fright_name)).setTextColor(color);
        ((TextView) helper.getView(R.id.tv_fright_price)).setTextColor(color);
        helper.getView(R.id.ll_fright_confrim).setBackgroundResource(item.isCheck() ? R.color.color_main : R.color.color_EEE);
    }
}
