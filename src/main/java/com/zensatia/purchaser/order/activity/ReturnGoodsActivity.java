/*
 * Takes the order id from the intent in initView and, on submit, sends it with the reason text
 * through OrderModel.order_return while a loading dialog shows. The dialog closes on either
 * outcome, and only status 0 posts the event and finishes.
 */
package com.zensatia.purchaser.order.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.zensatia.purchaser.R;
import com.zensatia.purchaser.base.BActivity;
import com.zensatia.purchaser.order.OrderModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货: sends the return of the order in the extra orderId with the typed reason. On success it
 * posts "REUTRN_GOODS" (the spelling the listeners use) and closes.
 */
public class ReturnGoodsActivity extends BActivity {
    @BindView(R.id.et_reason_return_goods)
    EditText et_reason;
    /**
     * Starts as "" and is replaced in initView by the extra, which is null if the caller did not
     * set it.
     */
    String orderId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected void initView() {
        setTitle("退货", true, true);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.btn_submit_return_goods)
    public void OnClick(View view) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // The reason is sent exactly as typed, even when it is empty.
        map.put("reason", et_reason.getText().toString());
        OrderModel.order_return(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry model) {
                dismissLoadingDialog();
                // The server's message is shown whatever the status, so a rejected return still
                // explains itself.
                showToast(model.getMsg());
                if (model.getStatus() == 0) {
                    EventBus.getDefault().post("REUTRN_GOODS");
                    finish();
                }
            }

            @Override
            protected void onError(Exception e) {
                // On failure only the dialog closes, and the reason stays in the field for another
                // try.
                dismissLoadingDialog();
            }
        });
    }
}
