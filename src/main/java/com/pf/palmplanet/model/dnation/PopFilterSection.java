/*
 * Sectioned-list row for a filter popup that keeps a screenKey on both header and item rows, so
 * either kind can report which screen group it belongs to.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PopFilterSection extends SectionEntity<MenuFilterInBean> {
    private String screenName;
    private String screenKey;

    public PopFilterSection(boolean isHeader, String header, String screenKey) {
        super(isHeader, header);
        this.screenName = header;
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }

    /**
     * Item rows leave screenName null; only the header constructor copies the header text into it.
     */
    public PopFilterSection(String screenKey, MenuFilterInBean bean) {
        super(bean);
        this.screenKey = screenKey;
    }

}
