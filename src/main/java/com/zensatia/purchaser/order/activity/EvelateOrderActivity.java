/*
 * Reads everything it displays from the launching intent in initView, and on submit builds a
 * four-key map and sends it through OrderModel.order_evaluate. The loading dialog opened before
 * the request closes in both onSuccess and onError. Only status 0 posts the refresh event and
 * finishes; any other status leaves the form open, with the server's message shown as a toast.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.CommonUtil;
import com.zensatia.purchaser.Util.GlideUtil;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.order.OrderModel;
import com.zensatia.purchaser.order.bean.OrderDetailsBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价: shows the supplier and the order line from the extras, and sends a score and a text for
 * that line. On success it posts "REFRESH_ORDER_DETAILS" and closes.
 */
public class EvelateOrderActivity extends BActivity {
    @BindView(R.id.iv_shop_head_evelate)
    ImageView iv_shop_head;
    @BindView(R.id.tv_shop_name_evelate)
    TextView tv_shop_name;
    @BindView(R.id.iv_goods_pic_evelate)
    ImageView iv_goods_pic;
    @BindView(R.id.tv_goods_name_evelate)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_num_evelate)
    TextView tv_goods_num;
    @BindView(R.id.rb_score_evelate)
    RatingBar rb_score;
    @BindView(R.id.et_content_evelate)
    EditText et_content;
    /**
     * Set once in initView from the intent and read again on submit for its id.
     */
    OrderDetailsBean.ItemsBean.DetailBean detail;
    String orderId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_evelate_order;
    }

    @Override
    protected void initView() {
        setTitle("评价", true, true);
        // Replaces the "" default; it becomes null if the caller set no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
        // The "list" extra must hold a serializable DetailBean, because detail is dereferenced in
        // the lines right below.
        detail = (OrderDetailsBean.ItemsBean.DetailBean) getIntent().getSerializableExtra("list");
        tv_shop_name.setText(getIntent().getStringExtra("shop_name"));
        // Each image URL goes through CommonUtil.isEmptyStr before GlideUtil loads it.
        GlideUtil.ShowCircleImg(this, CommonUtil.isEmptyStr(getIntent().getStringExtra("shop_head")), iv_shop_head);
        GlideUtil.ShowRoundImage(this, CommonUtil.isEmptyStr(detail.getThumb_image()), iv_goods_pic, 10);
        // Joins the name and unit with a slash, so 白菜 and 斤 give 白菜/斤.
        tv_goods_name.setText(detail.getGoods_name() + "/" + detail.getGoods_unit());
        // Shows the count at send-out, not the ordered count, so 3 gives x3.
        tv_goods_num.setText("x" + detail.getGoods_count_when_send_out());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.btn_submit_evelate)
    public void OnClick(View view) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("detail_id", detail.getId());
        // getRating returns a float and the cast truncates it, so 3.5 stars is sent as 3.
        map.put("score", (int) rb_score.getRating());
        map.put("content", et_content.getText().toString());
        OrderModel.order_evaluate(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) {
                // Dismissed before the status check, so the dialog closes whether the server
                // accepts or rejects the review.
                dismissLoadingDialog();
                showToast(model.getMsg());
                if (model.getStatus() == 0) {
                    // Posted as a plain String on the default EventBus, so subscribers must match
                    // this exact text.
                    EventBus.getDefault().post("REFRESH_ORDER_DETAILS");
                    finish();
                }
            }

            @Override
            protected void onError(Exception e) {
                // Only the dialog closes on failure; the score and text stay in place for another
                // try.
                dismissLoadingDialog();
            }
        });
    }
}
