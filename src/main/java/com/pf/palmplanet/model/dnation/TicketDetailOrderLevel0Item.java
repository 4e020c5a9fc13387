/*
 * Top-level row of a two-level expandable list whose children are TicketDetailOrderLevel1Item
 * rows. getItemType and getLevel both return 0, against the child's fixed 1, so the expandable
 * adapter tells the two kinds apart by these values. isFirstHeader and isLastHeader are only
 * flags, false until set from outside.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TicketDetailOrderLevel0Item extends AbstractExpandableItem<TicketDetailOrderLevel1Item> implements MultiItemEntity {

    public String title;
    public String subTitle;
    private boolean isFirstHeader;
    private boolean isLastHeader;

    public TicketDetailOrderLevel0Item(String title, String subTitle) {
        this.subTitle = subTitle;
        this.title = title;
    }

    public boolean isFirstHeader() {
        return isFirstHeader;
    }

    public boolean isLastHeader() {
        return isLastHeader;
    }

    public void setFirstHeader(boolean firstHeader) {
        isFirstHeader = firstHeader;
    }

    public void setLastHeader(boolean lastHeader) {
        isLastHeader = lastHeader;
    }

    /**
     * Fixed at 0 for every instance; the child rows use 1, so the two values must stay distinct.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
