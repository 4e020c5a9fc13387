/*
 * Response wrapper whose data is a plain list of ShopPavilionsBean.DataBean.ChildrenBean items;
 * data stays null when the response has none.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/local/cities/{id}.
 */
public class ShopLocalPlace5CitiesBean extends BaseResponse {

    private List<ShopPavilionsBean.DataBean.ChildrenBean> data;

    public List<ShopPavilionsBean.DataBean.ChildrenBean> getData() {
        return data;
    }
}
