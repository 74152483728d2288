package com.zensatia.purchaser.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensatia.purchaser.R;
import com.zensatia.purchaser.Util.UtilBox;

/**
 * Bottom popup for choosing how to pay an amount: WeChat (tv_wx_pay_type) or balance
 * (tv_yue_pay_type). The tapped row goes to the listener. It appears as soon as it is
 * constructed; context must be an Activity. Tapping the dimmed area closes it.
 */
public class PwCheckPayType extends PopupWindow {

    @BindView(R.id.tv_price_pay_type)
    TextView tv_price_pay_type;
    private View.OnClickListener onClickListener;

    public PwCheckPayType(Context context, View.OnClickListener onClickListener, String price) {
        super(context);
        this.onClickListener = onClickListener;

        View v = LayoutInflater.from(context).inflate(R.layout.pw_check_pay_type, null);
        ButterKnife.bind(this, v);

        // price is in fen, e.g. "1250" shows 需支付 ¥12.50.
        tv_price_pay_type.setText("需支付 ¥" + UtilBox.moneyFormat(price));

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));//半透明背景
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //点击空白处关闭
        v.setOnClickListener(view -> dismiss());
    }

    @OnClick({R.id.tv_wx_pay_type, R.id.tv_yue_pay_type})
    public void OnClick(View view) {
        dismiss();
        onClickListener.onClick(view);
    }
}
