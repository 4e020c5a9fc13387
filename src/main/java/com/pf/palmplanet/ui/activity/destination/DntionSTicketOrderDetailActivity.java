/*
 * Order detail screen for scenic tickets that sets its layout and leaves the title and right text
 * empty. Its only other work is building a DntionTouristSelectedListPopup in initData and calling
 * showIfDismissed on it, while initViews stays empty.
 */
package com.pf.palmplanet.ui.activity.destination;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.widget.popup.DntionTouristSelectedListPopup;

public class DntionSTicketOrderDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion_sticket_order_detail;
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
    DntionTouristSelectedListPopup touristListPopup;
    @Override
    protected BaseActivity getSelf() {
        return this;
    }
    @Override
    protected void initViews() {
    }
    @Override
    public void initData() {
        // The popup is created and shown when data loads; its 确定 leads on to the review.
        touristListPopup = new DntionTouristSelectedListPopup(getSelf());
        touristListPopup.showIfDismissed();
    }
}
