/*
 * Response whose data is just a list of tag strings, with no nested bean.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/activity/collageSeckill/seckillTags.
 */
public class ShopSeckillTagsBean extends BaseResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
