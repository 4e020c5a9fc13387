/*
 * Response wrapper whose data is a list of ShopActivitiesBean.DataBean, reusing that activity item
 * type; data is null when absent.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/local/activities/{localPavilionId}.
 */
public class ShopLocalPlaceActionsBean extends BaseResponse {

    private List<ShopActivitiesBean.DataBean> data;

    public List<ShopActivitiesBean.DataBean> getData() {
        return data;
    }
}
