/*
 * Shows a paged, pull-to-refresh list of integral goods for one category, taken from the
 * fragment's "type" argument, and passes a tapped item's id to IntegralDetailActivity. initList is
 * the single loader: it sends the current page and category to FragmentMode.integralGoods, clears
 * the shared list on page 1 and appends rows on success, then updates maxPage, the load-more
 * switch and the empty or success layout. Pull-down, load-more, the empty-layout tap, EventBus
 * strings and the host IntegralShopActivity's isFirst flag all lead into initList, which reads
 * page as its caller left it.
 */
package com.zensatia.purchaser.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BFagment;
import com.zensatia.purchaser.fragment.mode.FragmentMode;
import com.zensatia.purchaser.home.activity.IntegralDetailActivity;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;
import com.zensatia.purchaser.order.activity.IntegralShopActivity;
import com.zensatia.purchaser.order.adapter.IntegralShopAdapter;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralShopFragment extends BFagment {
    @BindView(R.id.refresh_order)
    SmartRefreshLayout refreshOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    IntegralShopAdapter adapter;
    /**
     * Backing list shared with the adapter. initList changes it in place and then notifies the
     * adapter, so it must stay the same object the adapter was built with.
     */
    List<IntegralGoodsBean.Item> list = new ArrayList<>();
    /**
     * Category id sent with each request and tested in onMessageEvent; it is set once, from the
     * arguments, in initView.
     */
    String scenario;
    /**
     * page is the page the next initList call requests; maxPage starts at 1 and is then taken from
     * the last response's page count.
     */
    int page = 1;
    int maxPage = 1;
    String goods_name = "";
    int index = -1;
    String payindex = "";
    private String coupon_id = "";

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("onResume");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getView());
        // Registered here and unregistered in onDestroy. EventBus refuses to register the same
        // subscriber twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        // Requires arguments carrying "type", because onMessageEvent calls equals on scenario.
        scenario = getArguments().getString("type");
        setViewStatus(refreshOrder);
        ((ImageView) statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty)).setImageResource(R.mipmap.icon_order_null);
        statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title).setVisibility(View.GONE);
        initLayout();
    }

    /**
     * Loads with the dialog shown but keeps whatever page is current instead of resetting it to 1.
     */
    public void init() {

        initList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("REFRESH_ORDER_LIST")) {
            page = 1;
            initList(0);
        } else if (message.equals("REUTRN_GOODS")) {
            if (scenario.equals("0") || scenario.equals("4")) {
                page = 1;
                initList(1);
            }
        } else if (message.equals("PAY_SUCCESS")) {
            ((IntegralShopActivity) getActivity()).isRefreshOrder = true;
            if (scenario.equals("0") || scenario.equals("1") || scenario.equals("2") || scenario.equals("3") || scenario.equals("4")) {
                page = 1;
                initList(1);
            }
        }
    }

    @Override
    protected void setOnEmptyChildClick(View v) {
        // Tapping the empty layout retries from page 1 with the dialog shown.
        super.setOnEmptyChildClick(v);
        page = 1;
        initList(1);
    }

    private void initLayout() {
        // Pulling down restarts from page 1 without the dialog.
        refreshOrder.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initList(0);
        });

        refreshOrder.setOnLoadMoreListener(refreshLayout -> {
            // Advances only while more pages exist. On page 2 of 3 the next request is for page 3,
            // while on page 3 of 3 the footer is simply closed.
            if (page < maxPage) {
                page++;
                initList(0);
            } else {
                refreshOrder.closeHeaderOrFooter();
            }
        });
        adapter = new IntegralShopAdapter(R.layout.adapter_integral_shop, list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(linearLayoutManager);
        rvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener((view, s) -> {
            switch (view.getId()) {
                case R.id.tv_duihuan: // 兑换
                    ToastUtils.s(getContext(), s);
                    break;
            }
        });
        // position indexes the same list the adapter shows, and the id is sent as a string under
        // "id".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getId() + "");
            new MyIntent(getActivity(), IntegralDetailActivity.class, bundle);
        });
    }


    private void btnOnClick(int position, String order_number) {
        index = position;
    }

    /**
     * An isShowDialog of 1 shows the loading dialog and any other value loads quietly; both
     * callbacks dismiss the dialog.
     */
    private void initList(int isShowDialog) {
        if (isShowDialog == 1) {
            showLoadingDialog();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("page", page + "");
        maps.put("category_id", scenario);
        FragmentMode.integralGoods(maps, new BaseObserver<BaseEntry<IntegralGoodsBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<IntegralGoodsBean> baseEntry) throws Exception {
                // Clearing inside the callback keeps the old rows on screen until page 1 answers.
                // It happens even when the status is non-zero, which then leaves the list empty.
                if (page == 1) {
                    list.clear();
                }
                // Rows are added only when the status is 0, and they are appended, so later pages
                // extend the list.
                if (baseEntry.getStatus() == 0) {
                    list.addAll(baseEntry.getData().getItems());
                    adapter.notifyDataSetChanged();
                }
                // Load-more turns off once the current page equals the reported count: page 2 with
                // a pageCount of 2 disables it, while page 1 with a pageCount of 3 enables it.
                if (baseEntry.getData().get_meta() != null) {
                    maxPage = baseEntry.getData().get_meta().getPageCount();
                    refreshOrder.setEnableLoadMore(!(page == maxPage));
                }
                // The choice of layout rests on the whole list, so a later page with no rows keeps
                // the earlier rows visible.
                if (list.size() > 0) {
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmptyLayout();
                }
                // The null check covers the view field having been cleared, as unbind does.
                if (refreshOrder != null)
                    refreshOrder.closeHeaderOrFooter();
                dismissLoadingDialog();
            }

            @Override
            protected void onError(Exception e) throws Exception {
                Toasty.normal(getActivity(), "网络连接错误").show();
                // A failed load-more page is asked for again by the next load-more.
                if (page > 1) page--;
                dismissLoadingDialog();
                if (refreshOrder != null)
                    refreshOrder.closeHeaderOrFooter();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads only while the host's isFirst is true and then clears it, so later initData calls
        // on this host skip loading here.
        if (((IntegralShopActivity) getActivity()).isFirst) {
            initList(1);
            ((IntegralShopActivity) getActivity()).isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }
}
