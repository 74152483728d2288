package com.zensatia.purchaser.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.mine.bean.IntegralLogBean;
import com.zensatia.purchaser.order.activity.IntegralOrderActivity;
import com.zensatia.purchaser.order.activity.IntegralShopActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的积分 — the points, the paged log, refresh, and the way out to the shop and the orders. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    /** The log ids the list holds, in order (the seed has 14 entries, newest first, 10 a page). */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((IntegralLogBean.Item) o).id);
        return ids;
    }

    /** Lets the layout's header or footer finish closing (its animations run on the clock). */
    private static void closed(SmartRefreshLayout refresh) throws Exception {
        Backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> l = new ArrayList<>();
        for (int i = from; i >= to; i--) l.add(i);
        return l;
    }

    @Test
    public void showsPointsPagesTheLogAndLeads() throws Exception {
        Backend.start();
        Backend.signIn();
        IntegralActivity activity = Backend.launch(IntegralActivity.class, new Intent());
        TextView points = activity.findViewById(R.id.tv_integral);
        RecyclerView list = activity.findViewById(R.id.rlv_wallet);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_wallet);
        Backend.until(() -> "5000".equals(points.getText().toString()) && ids(list).equals(range(14, 5)));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("积分兑换", ((TextView) row.findViewById(R.id.tv_integral_remark)).getText().toString());
        assertEquals("-1200", ((TextView) row.findViewById(R.id.tv_integral_num)).getText().toString());

        // Load more appends page 2 (the last) without repeating page 1.
        refresh.autoLoadMore();
        Backend.until(() -> ids(list).size() >= 14);
        closed(refresh);
        assertEquals(range(14, 1), ids(list));

        // On the last page load more asks for nothing more.
        refresh.autoLoadMore();
        closed(refresh);
        assertEquals(range(14, 1), ids(list));
        assertEquals(2, activity.page);

        // Pull to refresh shows page 1 again in place of both pages.
        refresh.autoRefresh();
        Backend.until(() -> ids(list).size() == 10);
        closed(refresh);
        assertEquals(range(14, 5), ids(list));

        // 兑换 opens the shop, 订单 the points orders, back closes.
        activity.findViewById(R.id.tv_exchange).performClick();
        assertEquals(IntegralShopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.settle(); // ButterKnife's debounce takes a next tap once the main looper has run
        activity.findViewById(R.id.tv_order).performClick();
        assertEquals(IntegralOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.settle();
        activity.findViewById(R.id.wallet_back).performClick();
        Backend.settle();
        assertTrue(activity.isFinishing());
    }
}
