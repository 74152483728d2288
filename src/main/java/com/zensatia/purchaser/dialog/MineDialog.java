/*
 * Name-entry dialog: its views are bound in onCreate, and its two buttons either pass the typed
 * text back or just close.
 */
package com.zensatia.purchaser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensatia.purchaser.R;

/**
 * Dialog asking for a name. Confirm hands the typed name to the listener and closes; cancel only
 * closes. Callers create it and call show().
 */
public class MineDialog extends Dialog {

    @BindView(R.id.tv_cancel_prompt)
    TextView tv_cancel_prompt;
    @BindView(R.id.tv_confirm_prompt)
    TextView tv_confirm_prompt;
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Called only from the confirm button, with the field's text as typed; it is not trimmed and
     * may be empty.
     */
    private OnConfirmListener onConfirmListener;

    public MineDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mine);
        ButterKnife.bind(this);
        // A transparent window background means only the layout's own shape shows, not the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_cancel_prompt.setOnClickListener(v -> dismiss());
        tv_confirm_prompt.setOnClickListener(v -> {
            // The listener runs before dismiss, so the dialog is still showing while it runs.
            onConfirmListener.onConfirm(et_name.getText().toString());
            dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm(String name);
    }
}
