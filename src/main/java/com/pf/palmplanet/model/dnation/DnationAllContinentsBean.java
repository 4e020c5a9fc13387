/*
 * Reads the continent list as a plain data array. Entries can also be built in code through the
 * constructor. selected can be changed afterwards, so the same list can record which continent is
 * chosen.
 */
package com.pf.palmplanet.model.dnation;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of GET /api/cities/allContinents.
 */
public class DnationAllContinentsBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The constructor sets selected explicitly. setSelected changes only this entry, so
         * keeping a single choice means the caller must clear the other entries itself.
         */
        private boolean selected;
        private String continentId;
        private String name;

        public DataBean(String continentId, String name, boolean selected) {
            this.continentId = continentId;
            this.name = name;
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getContinentId() {
            return continentId;
        }

        public String getName() {
            return name;
        }
    }
}
