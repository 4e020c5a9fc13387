/*
 * Second-level row of the expandable ticket list, nested under TicketDetailOrderLevel0Item.
 * getItemType and getLevel both return 1. It extends the raw AbstractExpandableItem, so it
 * declares no child type of its own. isFirstItem and isLastItem are flags, false until set from
 * outside.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TicketDetailOrderLevel1Item extends AbstractExpandableItem implements MultiItemEntity {

    public String title;
    public String subTitle;

    public TicketDetailOrderLevel1Item(String title, String subTitle) {
        this.subTitle = subTitle;
        this.title = title;
    }


    private boolean isFirstItem;
    private boolean isLastItem;

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
