/*
 * Reads hot cities as a plain data array. Its DataBean adds nothing to
 * DnationCityInfoBean.DataBean, so each entry has exactly that class's fields.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;

import java.util.List;

/**
 * Answer of GET /api/cities/hot/{hotCount} (and 2 more endpoints).
 */
public class HomeChinaHotBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DnationCityInfoBean.DataBean {
    }
}
