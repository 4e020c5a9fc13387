package com.pf.palmplanet.util;

import android.app.Dialog;
import android.view.View;

/**
 * Reads the static wheels of whichever DateTimePicker was shown last; picker must be that same
 * instance for the start offsets to match.
 */
class ConfirmClickListener implements View.OnClickListener {
    DateTimePicker.OnDateSelectedListener listener;
    Dialog dialog;
    DateTimePicker picker;

    @Override
    public void onClick(View v) {
        listener.onDateSelected(DateTimePicker.yearWheel.getCurrentItem() + picker.startYear, DateTimePicker.monthWheel.getCurrentItem() + picker.startMonth);
        dialog.cancel();
    }
}
