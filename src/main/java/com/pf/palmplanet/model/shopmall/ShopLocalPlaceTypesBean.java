/*
 * Filter options for a local pavilion: data holds the category list as TypesBean and the sort
 * options as SortsBean, the same item types ShopMallFunTypeBean carries per category.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/local/types/{id}.
 */
public class ShopLocalPlaceTypesBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypesBean> types;
        private List<SortsBean> sorts;

        public List<TypesBean> getTypes() {
            return types;
        }

        public List<SortsBean> getSorts() {
            return sorts;
        }
    }
}
