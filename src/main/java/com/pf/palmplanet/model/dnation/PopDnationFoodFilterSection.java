/*
 * Sectioned-list row for a food filter popup: either a header built from text, or an item carrying
 * a PopDnationFoodFilterBean.
 */
package com.pf.palmplanet.model.dnation;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PopDnationFoodFilterSection extends SectionEntity<PopDnationFoodFilterBean> {
    public PopDnationFoodFilterSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public PopDnationFoodFilterSection( PopDnationFoodFilterBean bean) {
        super(bean);

    }
}
