/*
 * Modal prompt shown over the whole activity window on a dimmed background. The texts are set when
 * it is constructed and the popup shows right away, so nothing needs to be called after new. Taps
 * on either button go through the view binding to OnClick, which closes the popup before reporting
 * a confirm.
 */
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

/**
 * Full-screen prompt popup with a text, a confirm button and an optional cancel button. It
 * appears as soon as it is constructed; context must be an Activity.
 */
public class PwPrompt extends PopupWindow {

    @BindView(R.id.tv_content_prompt)
    TextView tv_content_prompt;
    @BindView(R.id.tv_confirm_prompt)
    TextView tv_confirm_prompt;
    @BindView(R.id.tv_cancel_prompt)
    TextView tv_cancel_prompt;
    private setOnDialogClickListener setOnDialogClickListener;

    public PwPrompt(Context context, String text, String confirm, String cancel, setOnDialogClickListener setOnDialogClickListener) {
        super(context);
        this.setOnDialogClickListener = setOnDialogClickListener;

        View v = LayoutInflater.from(context).inflate(R.layout.pw_prompt, null);
        ButterKnife.bind(this, v);

        tv_content_prompt.setText(text);
        tv_confirm_prompt.setText(confirm);
        // The three-text form has no cancel button.
        if (cancel == null) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            tv_cancel_prompt.setVisibility(View.GONE);
        } else {
            tv_cancel_prompt.setText(cancel);
        }

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key and touch focus and the Back key can close it.
        setFocusable(true);
        // An alpha of 0x50 (80 of 255, about 31%) black dims the screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x50000000));//半透明背景
        setAnimationStyle(R.style.pupopWindowAnimation);
        // The cast throws ClassCastException for a context that is not an Activity; the decor view
        // is used only to supply the window token.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public PwPrompt(Context context, String text, String confirm, setOnDialogClickListener setOnDialogClickListener) {
        this(context, text, confirm, null, setOnDialogClickListener);
    }

    @OnClick({R.id.tv_confirm_prompt, R.id.tv_cancel_prompt})
    public void OnClick(View view) {
        // Both buttons close the prompt; only confirm calls the listener.
        dismiss();
        if (view.getId() == R.id.tv_confirm_prompt) {
            setOnDialogClickListener.onClick(view);
        }
    }

    public interface setOnDialogClickListener {
        void onClick(View v);
    }
}
