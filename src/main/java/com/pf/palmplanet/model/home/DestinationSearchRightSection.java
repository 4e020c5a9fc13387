/*
 * Wraps a DestinationSearchRightBean in the adapter library's SectionEntity. This lets one list
 * mix header rows, made from a title, with chip rows, made from a bean.
 */
package com.pf.palmplanet.model.home;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the destination search page: a header title or a place chip.
 */
public class DestinationSearchRightSection extends SectionEntity<DestinationSearchRightBean> {

    public DestinationSearchRightSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DestinationSearchRightSection(DestinationSearchRightBean bean) {
        super(bean);
    }
}
