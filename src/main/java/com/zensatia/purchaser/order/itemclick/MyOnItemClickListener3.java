package com.zensatia.purchaser.order.itemclick;

import android.view.View;

/**
 * Click on a row's button, with the button's text as the action.
 */
public interface MyOnItemClickListener3 {
    void onItemClick(View view, int position, String status);
}
