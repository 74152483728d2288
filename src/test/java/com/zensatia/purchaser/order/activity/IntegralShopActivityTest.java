/*
 * Robolectric tests of the points shop and its per-category tabs. open() starts the backend, signs
 * in and launches the shop. It waits until both category tabs exist and the first tab holds its
 * first page of ten goods. The helpers reach through the ViewPager's TabFragmentAdapter to each
 * tab's fragment view, read the goods ids from its BaseQuickAdapter data, and compare them with
 * range() lists. Selecting a tab clicks the parent of its title view. Paging calls the fragment's
 * SmartRefreshLayout.
 */
package com.zensatia.purchaser.order.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.home.activity.IntegralDetailActivity;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;
import com.zensatia.purchaser.order.adapter.TabFragmentAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points shop. Seed: category 1 holds goods 1-12, category 2 goods 13-23; 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopActivityTest {
    /**
     * Set by open(); every other helper reads it, so each test must call open() first.
     */
    private IntegralShopActivity shop;
    private SlidingTabLayout tabs;

    private View page(int tab) {
        ViewPager pager = shop.findViewById(R.id.vp_order);
        // The view of the fragment the adapter holds for that tab, used to reach its list and its
        // refresh layout.
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private List<Integer> ids(int tab) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView list = page(tab).findViewById(R.id.rv_order);
        // Each data entry is cast to IntegralGoodsBean.Item. Any other entry type would throw
        // ClassCastException.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((IntegralGoodsBean.Item) o).id);
        return ids;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> l = new ArrayList<>();
        // Both ends are included, so range(1, 10) gives the ten ids 1 to 10.
        for (int i = from; i <= to; i++) l.add(i);
        return l;
    }

    private void open() throws Exception {
        Backend.start();
        Backend.signIn();
        shop = Backend.launch(IntegralShopActivity.class, new Intent());
        tabs = shop.findViewById(R.id.tab_order);
        // Both conditions must hold: two category tabs, and the first page of category 1 already
        // bound.
        Backend.until(() -> tabs.getTabCount() == 2 && ids(0).size() == 10);
    }

    private void select(int tab) throws Exception {
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        // Runs the queued work so the selected tab's first load finishes before any ids are read.
        Backend.settle();
    }

    /** Through the fragment's own load-more listener; then lets the footer close. */
    private void loadMore(int tab) throws Exception {
        ((SmartRefreshLayout) page(tab).findViewById(R.id.refresh_order)).autoLoadMore();
        Backend.settle();
        // Moves the main looper three seconds of fake time, so the footer's delayed close runs
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListGoodsPageAndOpenOne() throws Exception {
        open();
        assertEquals("粮油副食", tabs.getTitleView(0).getText().toString());
        assertEquals("日用百货", tabs.getTitleView(1).getText().toString());
        assertEquals(range(1, 10), ids(0));
        RecyclerView list = page(0).findViewById(R.id.rv_order);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东北大米 5kg", text(card, R.id.tv_name));
        assertEquals("800积分", text(card, R.id.tv_num));
        assertEquals("仅剩50件", text(card, R.id.tv_jian));
        assertEquals("价值 ￥39.90", text(card, R.id.tv_money));
        assertEquals(0, ids(1).size()); // the second tab waits until it is selected

        loadMore(0);
        // Category 1 holds 12 goods, so the second page adds only ids 11 and 12.
        assertEquals(range(1, 12), ids(0));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(IntegralDetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking the card at position 1 opens the details with that goods id as the string "2".
        assertEquals("2", next.getStringExtra("id"));
        select(1);
        // Selecting tab 1 loads its first page, ids 13 to 22.
        assertEquals(range(13, 22), ids(1));
    }

    /** A tab loads when first selected, once: going back to a paged tab neither reloads nor repeats it. */
    @Test
    public void reselectingTabsLoadsNothingAgain() throws Exception {
        open();
        loadMore(0);
        select(1);
        loadMore(1);
        // The second page of category 2 adds only id 23.
        assertEquals(range(13, 23), ids(1));
        select(0);
        // Going back shows the same twelve ids, with no reload and no duplicates.
        assertEquals(range(1, 12), ids(0));
        select(1);
        assertEquals(range(13, 23), ids(1));
    }
}
