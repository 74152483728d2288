/*
 * Shows a supplier's 满减 tiers in a dialog. showFullDialog packs the bean into the fragment's
 * arguments, and FullReduceDialog reads it back in onCreateDialog, so the content is rebuilt
 * whenever the fragment is recreated.
 */
package com.zensatia.purchaser.Util;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zensatia.purchaser.bean.FullReduceBean;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Lists a supplier's 满减 tiers, one "满X减Y" line each (money in yuan).
     */
    public static void showFullDialog(FullReduceBean bean, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        FullReduceDialog dialog = new FullReduceDialog();
        dialog.setArguments(args);
        dialog.show(manager, "full_reduce");
    }

    public static class FullReduceDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A missing bean or a null level list gives an empty list, so the dialog still opens
            // with only its title and button.
            FullReduceBean bean = (FullReduceBean) requireArguments().getSerializable("bean");
            List<String> tiers = new ArrayList<>();
            if (bean != null && bean.getLevel() != null) {
                for (FullReduceBean.LevelDTO level : bean.getLevel()) {
                    // Both amounts go through moneyFormat, e.g. full 10000 and reduce 1500 read as
                    // 满100.00减15.00.
                    tiers.add("满" + UtilBox.moneyFormat(level.getFull_amount()) + "减" + UtilBox.moneyFormat(level.getReduce_amout()));
                }
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle("满减活动")
                    .setItems(tiers.toArray(new String[0]), null)
                    .setPositiveButton("知道了", null)
                    .create();
        }
    }
}
