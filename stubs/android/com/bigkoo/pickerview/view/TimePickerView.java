// Stand-in for Android-PickerView (TimePickerView), written from this project's callers.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;

import java.util.Calendar;

/**
 * A date dialog built by TimePickerBuilder.
 */
public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void setDate(Calendar date) {
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
