/*
 * Shows a full-screen popup over a translucent dark backdrop that displays the given text, and it
 * appears as soon as it is constructed. It closes when the refuse button is pressed or when any
 * touch reaches the root view.
 */
package com.zensatia.purchaser.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensatia.purchaser.R;

public class PwDiscount extends PopupWindow {

    @BindView(R.id.pw_discount_content)
    TextView tvContent;

    public PwDiscount(Context context,String content, setOnDialogClickListener setOnDialogClickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View v = inflater.inflate(R.layout.pw_discount, null);

        ButterKnife.bind(this, v);

        tvContent.setText(content);

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x50000000);//设置pop窗口背景颜色为半透明
        setBackgroundDrawable(dw);

        setAnimationStyle(R.style.pupopWindowAnimation);
        // Because the popup shows itself here, a caller only needs to construct it.
        showAtLocation(v, Gravity.CENTER, 0, 0);

        //点击空白处关闭对话框
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });


    }



    /**
     * Only the refuse id is bound to this method.
     */
    @OnClick(R.id.pw_discount_refuse)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pw_discount_refuse:
                this.dismiss();
                break;
            default:
                break;

        }

    }

    public interface setOnDialogClickListener {
        void onClick(View view);

    }

}
