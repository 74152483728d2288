/*
 * Shows the integral-goods shop as a row of tabs over a ViewPager, one tab per goods category.
 * When the data phase starts, it requests the category list; when the request succeeds, it builds
 * a TabFragmentAdapter with one IntegralShopFragment per category and attaches it to the pager and
 * the tab strip. A page-change listener records the selected position and calls init() on a tab's
 * fragment the first time that tab is selected. The isInit list is shared between initData and the
 * listener and ensures each fragment is initialized only once.
 */
package com.zensatia.purchaser.order.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.fragment.mode.FragmentMode;
import com.zensatia.purchaser.jpush.JPushUtils;
import com.zensatia.purchaser.mine.bean.IntegralGoodsCategoryBean;
import com.zensatia.purchaser.order.adapter.TabFragmentAdapter;
import com.zensatia.purchaser.order.fragment.IntegralShopFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralShopActivity extends BActivity {

    public boolean isFirst = true;
    @BindView(R.id.et_search_order)
    EditText et_search_order;
    @BindView(R.id.tv_search_order)
    TextView tv_search_order;
    @BindView(R.id.tab_order)
    SlidingTabLayout tab_order;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.order_paytime_start)
    TextView tv_paytime_start;
    @BindView(R.id.order_paytime_end)
    TextView tv_paytime_end;
    private TabFragmentAdapter adapter;
    /**
     * Positions whose fragments have already been initialized; contains() compares the boxed
     * Integer values, so each position appears at most once.
     */
    private List<Integer> isInit = new ArrayList<>();
    public String time_start = "";
    public String time_end = "";
    private final String pattern = "yyyy-MM-dd";
    public boolean isRefreshOrder = false;

    /**
     * Position of the most recently selected page; it starts at 0 and is updated only by the
     * page-change listener.
     */
    private int index = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, not only on first creation.
        JPushUtils.startPage(this);
    }

    @Override
    protected void initView() {
        setTitle("积分商城", true, true);
        StatusBarUtil.setStatusBarWrite(IntegralShopActivity.this);
        // The Resources.getColor overload that takes a Theme needs API 23 or higher.
        StatusBarUtil.setColor(IntegralShopActivity.this, getResources().getColor(R.color.color_F8F9FC, null), 0);
        setTitleBarColor(ContextCompat.getColor(IntegralShopActivity.this,R.color.color_F8F9FC));
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the adapter is still null when the listener below is
        // registered; the listener relies on pages being selected only after onSuccess has set the
        // adapter.
        category();
        // The first tab loads itself in its initData, so selecting it later must not load it again.
        isInit.add(0);

        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated on every selection, including tabs that were already initialized.
                index = position;
                // For example, selecting tab 2 adds it, giving [0, 2], and calls init() on its
                // fragment; selecting tab 2 again does nothing.
                if (!isInit.contains(position)) {
                    isInit.add(position);
                    ((IntegralShopFragment) adapter.getItem(position)).init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_order;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取积分商品分类
     */

    private void category() {
        // On success the tabs are rebuilt from the response data; the category name becomes the
        // tab title and the id is passed along to addTab.
        FragmentMode.integralGoodsCategory(new BaseObserver<BaseEntry<List<IntegralGoodsCategoryBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<IntegralGoodsCategoryBean>> listBaseEntry) throws Exception {

                // Each success creates a new adapter; with an empty category list the pager gets
                // an adapter with no tabs.
                adapter = new TabFragmentAdapter(getSupportFragmentManager());
                for (int i = 0; i < listBaseEntry.getData().size(); i++) {
                    adapter.addTab(new IntegralShopFragment(), listBaseEntry.getData().get(i).getName(), listBaseEntry.getData().get(i).getId());
                }

                // The tab strip builds its tabs from the pager's adapter, so the adapter must be
                // set before setViewPager is called.
                vp_order.setAdapter(adapter);
                tab_order.setViewPager(vp_order);
            }
            @Override
            protected void onError(Exception e) throws Exception {

            }
        });

    }


}
