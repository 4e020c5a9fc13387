/*
 * Shop function categories, where each DataBean carries a name, a goodsTypeId and its own sort and
 * type options.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/mall/type.
 */
public class ShopMallFunTypeBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String typeName;
        /**
         * This is the only field with a setter; when the response lacks it, it stays 0 until code
         * sets a value.
         */
        private int iconId;
        private List<SortsBean> sorts;
        private List<TypesBean> types;
        private String goodsTypeId;

        public String getTypeName() {
            return typeName;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public List<SortsBean> getSorts() {
            return sorts;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public String getGoodsTypeId() {
            return goodsTypeId;
        }
    }
}
