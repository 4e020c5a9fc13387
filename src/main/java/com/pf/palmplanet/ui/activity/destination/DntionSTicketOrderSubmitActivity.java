/*
 * Scenic ticket order screen that sets its layout and returns null for the title and right text.
 * initViews does nothing, and initData builds a DntionTouristSelectListPopup and calls
 * showIfDismissed on it, so the tourist picker opens during data setup.
 */
package com.pf.palmplanet.ui.activity.destination;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.widget.popup.DntionTouristSelectListPopup;

public class DntionSTicketOrderSubmitActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion_scenery_ticket;
    }
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }
    /**
     * Holds the popup built in initData; it is null before that call.
     */
    DntionTouristSelectListPopup touristSelectPopup;
    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {
        touristSelectPopup = new DntionTouristSelectListPopup(getSelf());
        // The new popup is shown at once, so the tourist list is open when the screen starts.
        touristSelectPopup.showIfDismissed();

    }
}
