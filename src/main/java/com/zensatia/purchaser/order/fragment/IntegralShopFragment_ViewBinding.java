/*
 * Gives IntegralShopFragment its refresh layout and list through ButterKnife: the constructor
 * finds both views by id under source and writes them into the fragment's fields, and unbind nulls
 * them and drops the fragment reference.
 */
package com.zensatia.purchaser.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatia.purchaser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralShopFragment_ViewBinding implements Unbinder {

    private IntegralShopFragment target;

    public IntegralShopFragment_ViewBinding(IntegralShopFragment target, View source) {
        this.target = target;

        target.refreshOrder = Utils.findRequiredViewAsType(source, R.id.refresh_order, "field 'refreshOrder'", SmartRefreshLayout.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IntegralShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching the fragment
        // again.
        this.target = null;

        target.refreshOrder = null;
        target.rvOrder = null;
    }
}
