/*
 * Models cart selection in two levels: a DataBean per group with its own selected flag, holding
 * SuppProductParamsBean lines that each have a selected flag, a quantity and ids. The outer class
 * holds no fields itself, so code works with DataBean directly. The flags are Strings with
 * independent setters, so selecting a group and its lines means setting each flag in turn.
 */
package com.pf.palmplanet.model.shopmall;

import java.util.List;

/**
 * The shopping cart as the cart screen keeps it: stores with their product lines and selection.
 */
public class ShopCarBean {

    public static class DataBean {

        /**
         * This class does not keep it in step with the lines' isSelected flags.
         */
        private String isParentSelected;
        private List<SuppProductParamsBean> suppProductParams;

        public String getIsParentSelected() {
            return isParentSelected;
        }

        public void setIsParentSelected(String isParentSelected) {
            this.isParentSelected = isParentSelected;
        }

        public List<SuppProductParamsBean> getSuppProductParams() {
            return suppProductParams;
        }

        public void setSuppProductParams(List<SuppProductParamsBean> suppProductParams) {
            this.suppProductParams = suppProductParams;
        }

        public static class SuppProductParamsBean {

            private String isSelected;
            private String supplierProductParamsId;
            /**
             * A String, so parse it before raising or lowering a quantity by one.
             */
            private String proNum;
            private String supplierProductId;

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }

            public String getSupplierProductParamsId() {
                return supplierProductParamsId;
            }

            public String getProNum() {
                return proNum;
            }

            public String getSupplierProductId() {
                return supplierProductId;
            }
        }
    }
}
