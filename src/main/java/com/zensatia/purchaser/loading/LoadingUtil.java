/*
 * Keeps the single app-wide progress dialog in a static field, so any screen can close it,
 * whichever screen opened it.
 */
package com.zensatia.purchaser.loading;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * One loading dialog at a time; show replaces the one showing.
 */
public class LoadingUtil {
    private static Dialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, "加载中...");
    }

    public static void show(Fragment fragment) {
        show(fragment.getActivity());
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts fresh.
        dialog = null;
    }
}
