/*
 * Binds one supplier group in the shopping cart: avatar, name, a check box reflecting the group's
 * check flag, a full-reduction badge, the group's reduction tiers as text, and a nested list of
 * the group's goods. Clicks on children of the nested list go to the listener set through
 * setMyOnItemClickListener with both the group position and the child position. Check box clicks
 * go through the adapter's own child-click mechanism, and the "more" control opens a dialog with
 * the group's full-reduction data.
 */
package com.zensatia.purchaser.shopcart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.DialogUtils;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.bean.FullReduceBean;
import com.zensatia.purchaser.fragment.bean.GoodCartsBean;
import com.zensatia.purchaser.order.itemclick.MyOnItemClickListener;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<GoodCartsBean.ItemsDTO, BaseViewHolder> {
    /**
     * Must be set before any nested child click, because the forwarding code calls it without a
     * null check.
     */
    MyOnItemClickListener myOnItemClickListener;
    private Context mContext;

    public ShopCartAdapter(int layoutResId, List<GoodCartsBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCartsBean.ItemsDTO item) {
        // RecyclerView will not put this holder back into its pool, so each group's nested list
        // and listeners are not handed to another group.
        helper.setIsRecyclable(false);
        GlideUtil.ShowCircleImg(mContext, item.getShop_avatar(), helper.getView(R.id.item_shopcar_logo));
        helper.setText(R.id.item_shopcar_name, item.getSupplier_name());
        if (item.getGoods().size() > 0) {
            helper.setVisible(R.id.item_shopcar_list_child, true);
            ShopCartChildAdapter shopCartChildAdapter = new ShopCartChildAdapter(R.layout.item_shopcart_child, item.getGoods(), mContext);
            ((RecyclerView) helper.getView(R.id.item_shopcar_list_child)).setLayoutManager(new LinearLayoutManager(mContext));
            ((RecyclerView) helper.getView(R.id.item_shopcar_list_child)).setAdapter(shopCartChildAdapter);
            shopCartChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getAdapterPosition is read at click time, so the group index stays current
                    // after rows above it are inserted or removed.
                    myOnItemClickListener.onItemClickListener(view, helper.getAdapterPosition(), position);
                }
            });
        } else {
            helper.setVisible(R.id.item_shopcar_list_child, false);
        }
        ((CheckBox) helper.getView(R.id.item_shopcar_checkbox)).setChecked(item.isCheck());
        // The badge shows only when the activity flag is exactly "1"; null or empty hides it.
        if (!TextUtils.isEmpty(item.getIs_shop_activity()) && item.getIs_shop_activity().equals("1")) {
            helper.getView(R.id.item_shopcar_Full_reduction).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_shopcar_Full_reduction).setVisibility(View.GONE);

        }
        // Each tier becomes a 满…减… pair with both amounts run through moneyFormat, joined by
        // commas without a trailing one; with no tiers the text is set to empty.
        StringBuilder builder = new StringBuilder();
        if (item.getFullreduce() != null && item.getFullreduce().getLevel() != null && item.getFullreduce().getLevel().size() > 0) {
            for (int i = 0; i < item.getFullreduce().getLevel().size(); i++) {
                FullReduceBean.LevelDTO levelDTO = item.getFullreduce().getLevel().get(i);
                builder.append("满" + UtilBox.moneyFormat(levelDTO.getFull_amount()) + "减" + UtilBox.moneyFormat(levelDTO.getReduce_amout()));
                if (i != item.getFullreduce().getLevel().size() - 1) {
                    builder.append(",");
                }
            }
        }
        helper.setText(R.id.full_txt_content, builder);
        helper.getView(R.id.full_reduction_more).setOnClickListener(v -> {
            // The cast requires the adapter's context to be a BActivity.
            DialogUtils.showFullDialog(item.getFullreduce(), ((BActivity)mContext).getSupportFragmentManager());
        });
        // Routes check box clicks to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.item_shopcar_checkbox);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }
}
