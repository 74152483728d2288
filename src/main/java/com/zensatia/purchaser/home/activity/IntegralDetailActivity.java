/*
 * Screen for one points-shop item. On start it fetches the item by the id extra, fills the views
 * from the reply and keeps the item. The exchange button then opens a count dialog, and the chosen
 * count starts order confirmation for that item. The loading dialog covers the request and closes
 * on both success and error. The goods field is the only state shared between the load and the
 * click.
 */
package com.zensatia.purchaser.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.Util.UtilBox;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.dialog.Detail_IntegralDialog;
import com.zensatia.purchaser.fragment.mode.FragmentMode;
import com.zensatia.purchaser.mine.bean.IntegralGoodsBean;
import com.zensatia.purchaser.shopcart.activity.ConfirmeOrderActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分商品详情
 * 1.按 extra "id" 加载商品
 * 2.立即兑换选数量后进入确认订单(order_type 5)
 */
public class IntegralDetailActivity extends BActivity {

    @BindView(R.id.iv_integral_detail_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_integral_detail_name)
    TextView tv_name;
    @BindView(R.id.tv_integral_detail_integral)
    TextView tv_integral;
    @BindView(R.id.tv_integral_detail_stock)
    TextView tv_stock;
    @BindView(R.id.tv_integral_detail_price)
    TextView tv_price;
    @BindView(R.id.tv_integral_detail_content)
    TextView tv_content;

    /**
     * null until the goods has loaded; 立即兑换 does nothing before that.
     */
    private IntegralGoodsBean.Item goods;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        setTitle("商品详情", true, true);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The id is sent as the string from the intent; if the extra is absent, getStringExtra
        // returns null and the map holds null.
        map.put("id", getIntent().getStringExtra("id"));
        FragmentMode.integralGoodsDetail(map, new BaseObserver<BaseEntry<IntegralGoodsBean.Item>>(this) {
            @Override
            protected void onSuccess(BaseEntry<IntegralGoodsBean.Item> t) {
                dismissLoadingDialog();
                // A non-zero status is a failure reported by the server: its message is shown and
                // goods stays null, so the exchange button keeps doing nothing.
                if (t.getStatus() != 0) {
                    showToast(t.getMsg());
                    return;
                }
                goods = t.getData();
                GlideUtil.ShowRoundImage(IntegralDetailActivity.this, goods.getThumb_image(), iv_pic, 10);
                tv_name.setText(goods.getName());
                tv_integral.setText(goods.getIntegral() + "积分");
                // Stock and unit are joined with no space; for example, stock 20 with unit 件 gives
                // 库存20件.
                tv_stock.setText("库存" + goods.getStock_count() + goods.getUnit());
                tv_price.setText("价值 ￥" + UtilBox.formatPrice(goods.getPrice()));
                tv_content.setText(goods.getContent());
            }

            @Override
            protected void onError(Exception e) {
                // On an error only the loading dialog closes; no message is shown and the views
                // keep their layout text.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.tv_integral_detail_exchange)
    public void OnClick(View view) {
        if (goods == null)
            return;
        // Type 1 is the exchange form of the count dialog; its count lies between the least count
        // and the stock.
        new Detail_IntegralDialog(goods.getThumb_image(), goods.getIntegral(), goods.getUnit(), goods.getLeast_buy_count(),
                goods.getStock_count(), 1, (v, num) -> startActivity(new Intent(this, ConfirmeOrderActivity.class)
                .putExtra("order_type", "5")
                .putExtra("goods", goods.getId() + "")
                .putExtra("num", num + "")))
                .show(getSupportFragmentManager(), "integral");
    }
}
