/*
 * Pairs a LayoutMode with an optional content string or goods record, so one list can hold items
 * drawn in different layouts. Each constructor sets only what it receives and leaves the rest
 * null. The static helpers build placeholder lists or switch the mode of an existing list in
 * place.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.common.LayoutMode;

import java.util.ArrayList;
import java.util.List;

public class ProductListMultipleBean {
    public LayoutMode type;
    public String content;
    public ShopHomeGoodsBean.DataBean.RecordsBean recordsBean;

    public ProductListMultipleBean(LayoutMode type, ShopHomeGoodsBean.DataBean.RecordsBean recordsBean) {
        this.type = type;
        this.recordsBean = recordsBean;
    }

    public ShopHomeGoodsBean.DataBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public LayoutMode getType() {
        return type;
    }

    public void setType(LayoutMode type) {
        this.type = type;
    }

    public ProductListMultipleBean(LayoutMode type) {
        this.type = type;
    }

    public ProductListMultipleBean(LayoutMode type, String content) {
        this.type = type;
        this.content = content;
    }


    public static List<ProductListMultipleBean> getProductList() {
        List<ProductListMultipleBean> lists = new ArrayList<>();
        // j runs from 0 to 4, which gives five passes of three adds. The result is 15 GRID items
        // with no record and no content.
        for (int j = 0; j <= 4; j++) {
            lists.add(new ProductListMultipleBean(LayoutMode.GRID));
            lists.add(new ProductListMultipleBean(LayoutMode.GRID));
            lists.add(new ProductListMultipleBean(LayoutMode.GRID));
        }

        return lists;
    }

    public static List<ProductListMultipleBean> getProductListL() {
        List<ProductListMultipleBean> lists = new ArrayList<>();
            lists.add(new ProductListMultipleBean(LayoutMode.LINEAR));
            lists.add(new ProductListMultipleBean(LayoutMode.LINEAR));
            lists.add(new ProductListMultipleBean(LayoutMode.LINEAR));

        return lists;
    }


    /**
     * Changes the passed items and returns that same list, not a copy. A null or empty list
     * returns null instead of the empty list, so callers must null-check the result.
     */
    public static List<ProductListMultipleBean> swithTable(List<ProductListMultipleBean>list,LayoutMode type) {
        if (list == null  || list.size() <= 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(type);
        }
        return list;
    }

}
