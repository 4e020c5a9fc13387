/*
 * Holds a page of experience changes plus totals. Each record gives a change's reason, time and
 * score, while the totals and their names sit beside the list in DataBean.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/center/rank/expHistory.
 */
public class PLevelExpHistoryBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;
        /**
         * Each total arrives with a paired name String, so its label comes with the value and is
         * not built here.
         */
        private String totalScore;
        private String totalScoreName;
        private String totalTakeOff;
        private String totalTakeOffName;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTotalScoreName() {
            return totalScoreName;
        }

        public String getTotalTakeOff() {
            return totalTakeOff;
        }

        public String getTotalTakeOffName() {
            return totalTakeOffName;
        }

        public static class RecordsBean {

            private String reason;
            private String creationTime;
            /**
             * A String, so summing over the records needs parsing. For example, "5" and "-2" parse
             * to 5 and -2, for a total of 3.
             */
            private String score;

            public String getReason() {
                return reason;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
