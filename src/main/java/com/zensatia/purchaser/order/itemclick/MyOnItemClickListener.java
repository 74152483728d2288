package com.zensatia.purchaser.order.itemclick;

import android.view.View;

/**
 * Click on a child row inside a group row: the group's position and the child's position.
 */
public interface MyOnItemClickListener {
    void onItemClickListener(View view, int position, int childPosition);
}
