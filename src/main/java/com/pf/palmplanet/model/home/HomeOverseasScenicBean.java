/*
 * Holds one page of overseas scenic spots for a country, parsed from the answer. The page wraps a
 * records list, and each record gives a spot's name, main picture, level, tags, opening time and
 * its jump target fields. WorldListMultiItem wraps each such record as its type 1 row.
 */
package com.pf.palmplanet.model.home;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/index/world/scenic/{countryId}.
 */
public class HomeOverseasScenicBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String type;
            private String jumpUrl;
            private String uuuid;
            private String mainPicture;
            /**
             * A float, so a level such as 4.5 keeps its fraction; it reads 0 rather than null when
             * the answer leaves it out.
             */
            private float scenicLevel;
            private String scenicName;
            private List<String> tags;
            private String openTime;

            public String getType() {
                return type;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getMainPicture() {
                return mainPicture;
            }

            public float getScenicLevel() {
                return scenicLevel;
            }

            public String getScenicName() {
                return scenicName;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getOpenTime() {
                return openTime;
            }
        }
    }
}
