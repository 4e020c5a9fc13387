package com.pf.palmplanet.util;

import android.app.Dialog;
import android.view.View;

/**
 * Reads the wheels and start offsets of its own picker.
 */
class ConfirmClickListener implements View.OnClickListener {
    DateTimePicker.OnDateSelectedListener listener;
    Dialog dialog;
    DateTimePicker picker;

    @Override
    public void onClick(View v) {
        listener.onDateSelected(picker.yearWheel.getCurrentItem() + picker.startYear, picker.monthWheel.getCurrentItem() + picker.startMonth);
        dialog.cancel();
    }
}
