/*
 * Shows one tab of the point-order list: the tab's scenario code, a goods-name filter and the host
 * activity's payment date range are sent with each page request, and replies fill a RecyclerView
 * page by page. The row buttons start cancel, pay, confirm-receipt or delete requests through
 * OrderModel, with balance or WeChat Pay chosen in a picker. After a success, the tab updates
 * itself and posts an OrderEvent so that sibling tabs reload, while String, OrderEvent and
 * EventOrder messages from the EventBus make this tab reload. page, maxPage, list and goods_name
 * are shared by all of these paths, and initView has to run before any load, because the replies
 * write to the adapter and refreshOrder it sets up.
 */
package com.zensatia.purchaser.order.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.Toasty;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BFagment;
import com.zensatia.purchaser.base.baseApplication;
import com.zensatia.purchaser.dialog.PwCheckPayType;
import com.zensatia.purchaser.dialog.PwPrompt;
import com.zensatia.purchaser.event.OrderEvent;
import com.zensatia.purchaser.loading.LoadingUtil;
import com.zensatia.purchaser.order.OrderModel;
import com.zensatia.purchaser.order.activity.IntegralOrderActivity;
import com.zensatia.purchaser.order.activity.IntegralOrderDetailsActivity;
import com.zensatia.purchaser.order.activity.ReturnGoodsActivity;
import com.zensatia.purchaser.order.adapter.OrderAdapter;
import com.zensatia.purchaser.order.adapter.OrderPendingPayAdapter;
import com.zensatia.purchaser.order.bean.OrderBean;
import com.zensatia.purchaser.order.bean.OrderPaymentBean;
import com.zensatia.purchaser.order.bean.WXPayBean;
import com.zensatia.purchaser.order.event.EventOrder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call to getActivity() here is cast to IntegralOrderActivity, so the fragment only works
 * inside that activity, whose time_start, time_end, isFirst and isRefreshOrder fields it reads and
 * writes.
 */
public class IntegralOrderFragment extends BFagment {

    @BindView(R.id.refresh_order)
    SmartRefreshLayout refreshOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * The adapter is built over this same list object, so the code changes list in place and then
     * calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    OrderAdapter adapter;
    List<OrderBean.ItemsBean> list = new ArrayList<>();
    /**
     * page is 1-based and holds the last page requested. maxPage comes from the reply's page
     * count, and together they decide whether load-more sends a request.
     */
    int page = 1;
    int maxPage = 1;

    /**
     * Read in place of list when scenario is "1": the pay amount and the order id list for a
     * payment come from the tapped row here.
     */
    List<OrderPaymentBean.ItemsDTO> list_pay = new ArrayList<>();
    OrderPendingPayAdapter payAdapter;


    /**
     * Replaced in initView by the "type" argument and sent as the scenario filter. Every refresh
     * rule below includes "0", so that tab reloads after each kind of action.
     */
    String scenario = "0";
    /**
     * Search text sent as goods_name on each list request. It starts empty and is replaced only by
     * an EventOrder, so it carries over to refreshes and load-more.
     */
    String goods_name = "";

    int index = -1;
    String payindex = "";

    private String coupon_id = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // Binding has to happen first, because setViewStatus and initLayout below use refreshOrder
        // and rvOrder.
        ButterKnife.bind(this, getView());
        // The three @Subscribe overloads below each receive messages by their parameter type. The
        // unregister in onDestroy matches this call.
        EventBus.getDefault().register(this);
        // The arguments must carry "type". A missing key leaves scenario null, and the
        // scenario.equals calls in the handlers would then throw.
        scenario = getArguments().getString("type");

        // The empty layout of statusLayoutManager is changed right after this call, so this call
        // has to come first.
        setViewStatus(refreshOrder);
        ((ImageView)statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty)).setImageResource(R.mipmap.icon_order_null);
        statusLayoutManager.getEmptyLayout().findViewById(R.id.tv_empty_title).setVisibility(View.GONE);
        initLayout();
    }

    /**
     * Public entry point that loads with the loading dialog. It does not reset page or goods_name,
     * so it asks for whatever page is current.
     */
    public void init(){
        initList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // "REFRESH_ORDER_LIST" reloads every tab from page 1 with no dialog. The other two
        // messages reload only the tabs they list, with the dialog shown.
        if(message.equals("REFRESH_ORDER_LIST")){
            page = 1;
            initList(0);
        }else if(message.equals("REUTRN_GOODS")){
            if(scenario.equals("0") || scenario.equals("4")){
                page = 1;
                initList(1);
            }
        }else if(message.equals("PAY_SUCCESS")){
            ((IntegralOrderActivity) getActivity()).isRefreshOrder = true;
            if(scenario.equals("0") || scenario.equals("1") || scenario.equals("2") || scenario.equals("3") || scenario.equals("4")){
                page = 1;
                initList(1);
            }
        }
    }

    /**
     * Sibling fragments post this event after cancel, pay, confirm or delete succeeds. It is
     * delivered on the main thread, where the replies also change page and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent event){
        // The tab that posted the event has already updated its own rows in the success callback,
        // so reloading it again would be redundant.
        if(event.Scenario.equals(scenario))
            return;

        // Matches the same label text the row buttons pass to btnOnClick. Cancel reloads tabs 0
        // and 2, pay reloads 0, 1 and 2, confirm reloads 0, 3 and 4, and delete reloads 0 and 1,
        // all silently from page 1.
        if(TextUtils.equals(event.StatusName,"取消订单")){
            if(scenario.equals("0") || scenario.equals("2")){
                page = 1;
                initList(0);
            }
        }else if(TextUtils.equals(event.StatusName,"支付订单")){
            if(scenario.equals("0") || scenario.equals("1") || scenario.equals("2")){
                page = 1;
                initList(0);
            }
        }else if(TextUtils.equals(event.StatusName,"确认收货")){
            if(scenario.equals("0") || scenario.equals("3") || scenario.equals("4")){
                page = 1;
                initList(0);
            }
        }else if(TextUtils.equals(event.StatusName,"删除订单")){
            if(scenario.equals("0") || scenario.equals("1")){
                page = 1;
                initList(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOrder event){
        // Every tab takes the new search text and restarts at page 1, so all tabs stay filtered by
        // the same goods name.
        goods_name = event.getGoods_name();
        page = 1;
        // Only the tab named in the event shows the loading dialog, and the others reload silently
        // in the background.
        if(event.getScenario().equals(scenario)){
            initList(1);
        }else
            initList(0);
    }

    @Override
    protected void setOnEmptyChildClick(View view) {
        super.setOnEmptyChildClick(view);
        // A tap on the empty layout retries from page 1 with the dialog, keeping the current
        // goods_name filter.
        page = 1;
        initList(1);
    }

    @Override
    protected void initEvent() {

    }

    private void initLayout(){
        // Pull-to-refresh restarts at page 1. initList clears list when page is 1, so the reply
        // replaces the rows.
        refreshOrder.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initList(0);
        });
        refreshOrder.setOnLoadMoreListener(refreshLayout -> {
            // For example, page 2 with maxPage 3 asks for page 3. At page 3 no request is sent and
            // the footer is just closed, so the spinner does not hang.
            if(page < maxPage){
                page += 1;
                initList(0);
            }else{
                refreshOrder.closeHeaderOrFooter();
            }
        });


        adapter = new OrderAdapter(R.layout.adapter_integral_order,list,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setAdapter(adapter);
        // The adapter passes the clicked button's label as status. Only the two order buttons are
        // routed, and btnOnClick decides the action from that label.
        adapter.setMyOnItemClickListener3((view, position,  status) -> {
            switch (view.getId()){
                case R.id.btn_left_order:
                case R.id.btn_right_order:
                    btnOnClick(position,status);
                    break;
                default:
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The order id is passed as a string extra. Request code 0 starts the detail screen
            // for a result.
            startActivityForResult(new Intent(getActivity(), IntegralOrderDetailsActivity.class).putExtra("orderId",""+list.get(position).getId()),0);
        });
    }


    /**
     * Dispatches on the exact button label text. A label outside these six does nothing, and
     * position has to be valid for list, or for list_pay on tab "1".
     */
    private void btnOnClick(int position,String status){
        index = position;
        if(TextUtils.equals(status,"取消订单")){
            // PwPrompt is shown by being constructed. cancel runs only from its confirm click.
            new PwPrompt(getActivity(), "确认取消订单", "确定", "取消", new PwPrompt.setOnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    cancel(position);
                }
            });
        }else if(TextUtils.equals(status,"支付订单")){
            // The amount shown in the picker is the goods amount plus freight, with empty freight
            // treated as 0. For example, 50 and freight 8 gives 58, and 50 with empty freight
            // gives 50.
            String strPay = "0";
            payindex = scenario;
            // Tab "1" reads money from list_pay, while the other tabs read the send-out goods
            // amount from list.
            if(payindex.equals("1")) {
                strPay = CommonUtil.add(list_pay.get(position).getMoney(), "" + (!TextUtils.isEmpty(list_pay.get(position).getFreight()) ? list_pay.get(position).getFreight() : 0));
            }else {
                strPay = CommonUtil.add("" + list.get(position).getGoods_money_when_send_out(), "" + (!TextUtils.isEmpty(list.get(position).getFreight()) ? list.get(position).getFreight() : 0));
            }

            //支付方式选择
            new PwCheckPayType(getActivity(), v -> {
                switch (v.getId()){
                    case R.id.tv_yue_pay_type:
                        pay(position);
                        break;
                    case R.id.tv_wx_pay_type:
                        paywx(position);
                        break;
                }
            },strPay);
        }else if (TextUtils.equals(status,"确认收货")) {
            //判断是否有差额
            String strPay = CommonUtil.subtract("" + list.get(position).getGoods_money_when_send_out(), "" + list.get(position).getGoods_money_when_created());
            // The comparison uses the numeric difference, while strPay is the CommonUtil.subtract
            // result shown to the user. For example, 120 at send-out and 100 at creation gives a
            // prompt for a 20 difference, paid through confirmWithDifference or
            // confirmWithDifferenceWX. An equal or lower amount confirms directly with no payment.
            if (list.get(position).getGoods_money_when_send_out() - list.get(position).getGoods_money_when_created() > 0) {

                payindex = scenario;
                // The difference is formatted by UtilBox.moneyFormat only for this prompt. The
                // payment picker receives the raw strPay.
                new PwPrompt(getActivity(), "确认收货需要补" + UtilBox.moneyFormat("" + strPay) + "元差额", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        //支付方式选择
                        new PwCheckPayType(getActivity(), v -> {
                            switch (v.getId()){
                                case R.id.tv_yue_pay_type:
                                    confirmWithDifference(position);
                                    break;
                                case R.id.tv_wx_pay_type:
                                    confirmWithDifferenceWX(position);
                                    break;
                            }
                        },strPay);
                    }
                });
            } else {
                // No difference to pay, so receipt is confirmed with a plain id request and no
                // payment step.
                confirm(position);
            }
        }else if(TextUtils.equals(status,"评价")){
            // The review action has no screen of its own here, so it opens the order detail
            // screen, without a result request.
            startActivity(new Intent(getActivity(), IntegralOrderDetailsActivity.class).putExtra("orderId",""+list.get(position).getId()));
        }else if(TextUtils.equals(status,"退货")){
            startActivity(new Intent(getActivity(), ReturnGoodsActivity.class).putExtra("orderId",""+list.get(position).getId()));
        }else if(TextUtils.equals(status,"删除订单")){
            // The delete request is sent only after the user confirms in this prompt.
            new PwPrompt(getActivity(), "确认删除此订单吗？", "确定", "取消", v -> {
                del(position);
            });
        }
    }



    /**
     * 获取订单列表数据
     * @param type 1 时显示加载框
     */
    private void initList(int type){
        if(type==1) {
            showLoadingDialog();
        }
        // All values are sent as strings. order_type is fixed at "5" for this list, and the date
        // range comes from the host activity's fields on every request.
        Map<String,String> map = new HashMap<>();
        map.put("page", ""+ page);
        map.put("scenario",scenario);
        map.put("goods_name",goods_name);
        map.put("order_type","5");
        map.put("pay_datetime_start", ((IntegralOrderActivity)getActivity()).time_start);
        map.put("pay_datetime_end", ((IntegralOrderActivity)getActivity()).time_end);

        OrderModel.shop_order(map, new BaseObserver<BaseEntry<OrderBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderBean> baseEntry) throws Exception {
                // The list is cleared for page 1 before the status is checked, so a first page
                // with a non-zero status leaves the list empty.
                if(page == 1){
                    list.clear();
                }
                // Rows are appended only on status 0, so later pages add to the rows already
                // shown.
                if (baseEntry.getStatus() == 0) {
                    list.addAll(baseEntry.getData().getItems());
                    adapter.notifyDataSetChanged();
                }

                // With a page count of 3, load-more is disabled when page is 3 and left on for
                // pages 1 and 2. A reply with no _meta keeps the previous maxPage.
                if (baseEntry.getData().get_meta() != null) {
                    maxPage = baseEntry.getData().get_meta().getPageCount();

                    refreshOrder.setEnableLoadMore(page == maxPage ? false : true);
                }
                // The empty layout shows only when both list and list_pay are empty.
                if(list.size() <=0 && list_pay.size() <= 0){
                    statusLayoutManager.showEmptyLayout();
                }else{
                    statusLayoutManager.showSuccessLayout();
                }
                // refreshOrder may be null by the time the reply arrives, so the header and footer
                // are closed only when the view still exists.
                if (refreshOrder != null) {
                    refreshOrder.closeHeaderOrFooter();
                }

                dismissLoadingDialog();

            }

            @Override
            protected void onError(Exception e) throws Exception {
                Toasty.normal(getActivity(), "网络连接错误").show();
                // A failed load-more page is asked for again by the next load-more.
                if (page > 1) page--;
                dismissLoadingDialog();
                if (refreshOrder != null) {
                    refreshOrder.closeHeaderOrFooter();
                }
            }
        });
    }

    /**
     * 支付订单-余额支付
     */
    private void pay(int position){
        // Payment calls use LoadingUtil, not the showLoadingDialog used for list loads, so each
        // pairs its own show and dismiss.
        LoadingUtil.show(this);
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // Tab "1" sends every id in the row's order_id_list, so a single tap pays several orders.
        // The other tabs send the one row id as a string.
        if(scenario.equals("1")) {
            for (int j = 0;j<list_pay.get(position).getOrder_id_list().size();j++){
                array.put(list_pay.get(position).getOrder_id_list().get(j));
            }
        }else{
            array.put(""+ list.get(position).getId());
        }
        try {
            jsonObject.put("id",array);
            // trade_type "1" marks the balance payment, and paywx sends "2".
            jsonObject.put("trade_type","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"),jsonObject.toString());
        OrderModel.order_pay(body, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                LoadingUtil.dismiss();
                // Tab "0" reloads; tab "1" drops the row from list_pay and reloads; any other tab
                // removes the row from list locally. The OrderEvent then refreshes sibling tabs,
                // and the server message is shown as a toast whether or not the payment succeeded.
                if(baseEntry.getStatus() == 0){
                    ((IntegralOrderActivity)getActivity()).isRefreshOrder = true;
                    if(scenario.equals("0")) {
                        page = 1;
                        initList(1);
                    }else if(scenario.equals("1")){
                        list_pay.remove(position);
                        payAdapter.notifyDataSetChanged();
                        if(list_pay.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                        page = 1;
                        initList(1);
                    }else {
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        if(list.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                    }
                    OrderEvent event = new OrderEvent(scenario,"支付订单");
                    EventBus.getDefault().post(event);
                }
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
            }

            @Override
            protected void onError(Exception e) {
                // A network failure only dismisses and shows a toast, with the list left as it
                // was.
                LoadingUtil.dismiss();
                Toasty.normal(getActivity(), "网络连接错误").show();
            }
        });
    }

    /**
     * 支付订单-微信支付
     */
    private void paywx(int position){
        LoadingUtil.show(this);
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        if(scenario.equals("1")) {
            for (int j = 0;j<list_pay.get(position).getOrder_id_list().size();j++){
                // Same id choice as pay, except that ids from order_id_list are turned into
                // strings first.
                array.put(""+list_pay.get(position).getOrder_id_list().get(j));
            }
        }else {
            array.put("" + list.get(position).getId());
        }
        try {
            jsonObject.put("id",array);
            jsonObject.put("trade_type","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"),jsonObject.toString());
        OrderModel.order_pay_wx(body,new BaseObserver<BaseEntry<WXPayBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> baseEntry) throws Exception {
                LoadingUtil.dismiss();
                if(baseEntry.getStatus() == 0)  {
                    // The API is created and registered with the appid from the reply, so the app
                    // id comes from the server and not from the client.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), baseEntry.getData().getAppid(),true);
                    api.registerApp(baseEntry.getData().getAppid());

                    PayReq req = new PayReq();
                    req.appId = baseEntry.getData().getAppid();
                    req.partnerId = baseEntry.getData().getPartnerid();
                    req.prepayId = baseEntry.getData().getPrepayid();
                    // packageValue is fixed at "Sign=WXPay", and the other fields and the
                    // signature come as-is from the server reply. The timestamp is turned into a
                    // string for PayReq.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = baseEntry.getData().getNoncestr();
                    req.timeStamp = ""+baseEntry.getData().getTimestamp();
                    req.sign = baseEntry.getData().getSign();

                    // sendReq only hands the request to WeChat, and the list is not updated here.
                    // A "PAY_SUCCESS" message is what reloads the tabs, in the handler above.
                    api.sendReq(req);
                    // The pay order number is kept on the application-wide orderBean, so it
                    // outlives this fragment and this callback.
                    baseApplication.instance.orderBean.setOrderNumber(baseEntry.getData().getPay_order_number());
                }else {
                    Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Errors only dismiss the loading indicator, with no toast shown.
                LoadingUtil.dismiss();
            }
        });
    }

    private void confirm(int position){
        LoadingUtil.show(this);
        Map<String,String> maps = new HashMap<>();
        // Confirm sends the id as a form map, where the difference payments send a JSON body.
        maps.put("id",""+list.get(position).getId());
        LogUtil.e("订单 确认收货：" + scenario);
        OrderModel.order_confirm(maps, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                // Tab "0" reloads from page 1, and any other tab just removes the confirmed row,
                // showing the empty layout when none are left. Either way the host is flagged and
                // siblings are notified.
                if(baseEntry.getStatus() == 0){
                    if(scenario.equals("0")) {
                        page = 1;
                        initList(1);
                    }else{
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        if(list.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                    }
                    ((IntegralOrderActivity)getActivity()).isRefreshOrder = true;
                    OrderEvent event = new OrderEvent(scenario,"确认收货");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

    //确认收货-余额
    private void confirmWithDifference(int position){
        LoadingUtil.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",""+list.get(position).getId());
            // The difference payment sends the id as a plain string, not an array, with trade_type
            // "6" for balance; confirmWithDifferenceWX uses "7".
            jsonObject.put("trade_type","6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"),jsonObject.toString());
        // The balance difference payment also confirms receipt, so on success it updates the list
        // just as confirm does.
        OrderModel.order_confirm_price(body, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                if(baseEntry.getStatus() == 0){
                    if(baseEntry.getStatus() == 0){
                        if(scenario.equals("0")) {
                            page = 1;
                            initList(1);
                        }else{
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                            if(list.size() == 0)
                                statusLayoutManager.showEmptyLayout();
                        }
                        ((IntegralOrderActivity)getActivity()).isRefreshOrder = true;
                        OrderEvent event = new OrderEvent(scenario,"确认收货");
                        EventBus.getDefault().post(event);
                    }else {
                        Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
                // Unlike confirm, a network failure here also shows a toast.
                Toasty.normal(getActivity(), "网络连接错误").show();
            }
        });
    }

    //确认收货-微信支付
    private void confirmWithDifferenceWX(int position) {
        LoadingUtil.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "" + list.get(position).getId());
            jsonObject.put("trade_type", "7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), jsonObject.toString());
        OrderModel.order_confirm_price_wx(body, new BaseObserver<BaseEntry<WXPayBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> baseEntry) throws Exception {
                LoadingUtil.dismiss();
                // The server message is shown before the status check, so it appears even when the
                // WeChat request goes out.
                Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getStatus() == 0) {
                        // The same PayReq setup as paywx, from the server reply. Confirm-receipt
                        // list updates are left to later events, since this method changes nothing
                        // here.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), baseEntry.getData().getAppid(), true);
                        api.registerApp(baseEntry.getData().getAppid());

                        PayReq req = new PayReq();
                        req.appId = baseEntry.getData().getAppid();
                        req.partnerId = baseEntry.getData().getPartnerid();
                        req.prepayId = baseEntry.getData().getPrepayid();
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = baseEntry.getData().getNoncestr();
                        req.timeStamp = "" + baseEntry.getData().getTimestamp();
                        req.sign = baseEntry.getData().getSign();
                        api.sendReq(req);
                        baseApplication.instance.orderBean.setOrderNumber(baseEntry.getData().getPay_order_number());
                    } else {
                        Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

    private void del(int position){
        LoadingUtil.show(this);
        Map<String,String> map = new HashMap<>();
        // Deletion reads the id from list, as cancel and confirm do, and sends it under
        // "order_id" where they use "id".
        map.put("order_id",""+list.get(position).getId());
        // Success shows the server message and, on tab "0", reloads from page 1 with the dialog.
        OrderModel.orderpay_delete(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                LoadingUtil.dismiss();
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                if(baseEntry.getStatus() == 0){
                    if(scenario.equals("0")) {
                        page = 1;
                        initList(1);
                    }else{
                        list_pay.remove(position);
                        payAdapter.notifyDataSetChanged();
                        if(list_pay.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                    }
                    ((IntegralOrderActivity)getActivity()).isRefreshOrder = true;
                    // The delete event reloads tabs 0 and 1 in the sibling fragments.
                    OrderEvent event = new OrderEvent(scenario,"删除订单");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            protected void onError(Exception e) {
                LoadingUtil.dismiss();
            }
        });
    }

    private void cancel(int position){
        LoadingUtil.show(this);
        Map<String,String> map = new HashMap<>();
        // Cancel sends the row id as a form map under "id", like confirm.
        map.put("id",""+list.get(position).getId());
        OrderModel.order_cancel(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(getActivity(),baseEntry.getMsg()).show();
                // Tab "0" reloads, and other tabs remove the cancelled row locally. Tabs 0 and 2
                // among the siblings reload from the event.
                if(baseEntry.getStatus() == 0){
                    if(scenario.equals("0")) {
                        page = 1;
                        initList(1);
                    }else{
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        if(list.size() == 0)
                            statusLayoutManager.showEmptyLayout();
                    }
                    ((IntegralOrderActivity)getActivity()).isRefreshOrder = true;
                    OrderEvent event = new OrderEvent(scenario,"取消订单");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }




    @Override
    protected void initData() {
        // isFirst lives on the host, so only the first fragment to reach this loads at once and
        // clears the flag. Other tabs wait for init(), a refresh or an event.
        if(((IntegralOrderActivity) getActivity()).isFirst) {
            initList(1);
            ((IntegralOrderActivity) getActivity()).isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs. Resuming does not reload the list.
        LogUtil.e("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
