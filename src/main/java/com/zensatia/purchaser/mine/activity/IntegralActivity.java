/*
 * Shows the user's points balance and a paged list of points log entries, with links to a points
 * shop and a points order list. initView wires pull-to-refresh and load-more on the
 * SmartRefreshLayout to integralLog, and initData attaches the adapter to the shared
 * walletBeanList. Both initEvent and onResume trigger a fetch. The page and maxPage fields are
 * shared between the listeners and the response callback: page selects which page integralLog
 * requests, and each successful response sets maxPage from the reply's page count. onResume also
 * restarts at page 1 and refreshes the balance text through initBalance.
 */
package com.zensatia.purchaser.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.MyQuit;
import com.example.library.util.StatusBarUtil;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.fragment.mode.FragmentMode;
import com.zensatia.purchaser.mine.adapter.IntegralAdapter;
import com.zensatia.purchaser.mine.bean.BalanceBean;
import com.zensatia.purchaser.mine.bean.IntegralLogBean;
import com.zensatia.purchaser.mine.model.MineModel;
import com.zensatia.purchaser.order.activity.IntegralOrderActivity;
import com.zensatia.purchaser.order.activity.IntegralShopActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BActivity {

    @BindView(R.id.rlv_wallet)
    RecyclerView rlv_wallet;

    @BindView(R.id.tv_exchange)
    TextView tv_exchange;

    @BindView(R.id.tv_order)
    TextView tv_order;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @BindView(R.id.refresh_wallet)
    SmartRefreshLayout refresh_wallet;

    private IntegralAdapter adapter;
    /**
     * Page number the next integralLog call requests; it starts at 1 and is reset to 1 by
     * pull-to-refresh and by onResume.
     */
    int page = 1;
    /**
     * Page count taken from the last successful response; load-more compares page against it.
     */
    int maxPage = 1;
    /**
     * Backing list the adapter is built on; integralLog clears it only when page 1 comes back and
     * otherwise appends, so a refresh replaces the entries and later pages extend them.
     */
    List<IntegralLogBean.Item> walletBeanList = new ArrayList<>();


    @Override
    protected void initView() {
        setTitle("我的积分", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        setViewStatus(refresh_wallet);
        // Refresh goes back to page 1 so that the success callback clears the list before adding.
        refresh_wallet.setOnRefreshListener(layout ->{
            page = 1;
            integralLog();
        });
        refresh_wallet.setOnLoadMoreListener(layout -> {
            // With maxPage 3, load-more at page 2 requests page 3, and a further load-more at page
            // 3 only closes the footer without a request.
            if (page < maxPage) {
                page ++;
                integralLog();
            }else {
                refresh_wallet.closeHeaderOrFooter();
            }
        });
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new IntegralAdapter(R.layout.item_integral,walletBeanList,this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv_wallet.setLayoutManager(manager);
        rlv_wallet.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        integralLog();
    }

    /**
     * Back goes through MyQuit, while exchange and order open IntegralShopActivity or
     * IntegralOrderActivity through MyIntent.
     */
    @OnClick({R.id.wallet_back,R.id.tv_exchange,R.id.tv_order})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.wallet_back:
                new MyQuit(this);
                break;
            case R.id.tv_exchange:
                new MyIntent(this,IntegralShopActivity.class);
                break;
            case R.id.tv_order:
                new MyIntent(this,IntegralOrderActivity.class);
                break;
        }
    }
    private void integralLog(){
        FragmentMode.integralLog(page, new BaseObserver<BaseEntry<IntegralLogBean>>(this){
            @Override
            protected void onSuccess(BaseEntry<IntegralLogBean> object) throws Exception {
                if (object.getStatus() == 0){
                    // Clearing only for page 1 means a refresh shows only fresh entries, while
                    // load-more keeps the earlier ones above the new page.
                    if (page == 1){
                        walletBeanList.clear();
                    }
                    walletBeanList.addAll(object.getData().getItems());
                    adapter.setNewData(walletBeanList);
                }
                maxPage = object.getData().get_meta().getPageCount();
                // An empty list after the response switches to the empty layout, for example when
                // the first page comes back with zero items; otherwise the success layout is
                // shown.
                if (walletBeanList.size() <= 0) {
                    getStatusLayoutManager().showEmptyLayout();
                }else {
                    getStatusLayoutManager().showSuccessLayout();
                }
                // refresh_wallet is set to null when the view bindings are unbound, and this
                // callback can arrive after that.
                if (refresh_wallet != null){
                    refresh_wallet.closeHeaderOrFooter();
                }

            }

            @Override
            protected void onError(Exception throwable) throws Exception {
                // An error closes the header or footer and leaves the list; a failed load-more
                // page is asked for again by the next load-more.
                if (page > 1) page--;
                if (refresh_wallet != null){
                    refresh_wallet.closeHeaderOrFooter();
                }
            }
        });
    }

    /**
     * Requests the balance and puts its integral value into tv_integral only when the status is 0;
     * errors are only printed.
     */
    private void initBalance(){
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        MineModel.balance(map, new BaseObserver<BaseEntry<BalanceBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BalanceBean> balanceBeanBaseEntry) {
                if (balanceBeanBaseEntry.getStatus() == 0){
                    tv_integral.setText(balanceBeanBaseEntry.getData().getIntegral());
                }
            }

            @Override
            protected void onError(Exception throwable) {
                throwable.printStackTrace();
            }
        });
    }
    /**
     * On every return to this screen, including coming back from the shop or order screens opened
     * in OnClick, page 1 of the log and the balance are reloaded from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        integralLog();
        initBalance();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

}
