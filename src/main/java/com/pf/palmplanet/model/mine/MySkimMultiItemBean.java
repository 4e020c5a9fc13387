/*
 * Adapts a browsing-history record for a multi-item list by exposing its type String as an int
 * item type.
 */
package com.pf.palmplanet.model.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the browsing history: a record, whose type picks the layout (-1 for a date header).
 */
public class MySkimMultiItemBean implements MultiItemEntity {

    private MySkimListBean.DataBeanX.RecordsBean recordsBean;

    public MySkimMultiItemBean(MySkimListBean.DataBeanX.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public MySkimListBean.DataBeanX.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public String getStringType() {
        return recordsBean.getType();
    }

    @Override
    public int getItemType() {
        // Parses on every call. "-1" gives -1, while null or non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(recordsBean.getType());
    }
}
