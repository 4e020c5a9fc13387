/*
 * Holds paged browsing-history records. Each record carries its payload as an untyped Object plus
 * a type String, and a constructor lets the client build its own header records.
 * MySkimMultiItemBean wraps these records and turns type into a layout number.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

/**
 * Answer of POST /api/center/mine/views.
 */
public class MySkimListBean extends BaseResponse {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String updatedTime;
            /**
             * Declared as Object, so its shape depends on the record and callers must cast or
             * convert it themselves.
             */
            private Object data;
            private String jumpUrl;
            /**
             * Must hold an integer in text form, because MySkimMultiItemBean.getItemType parses it
             * with Integer.parseInt.
             */
            private String type;
            private String uuuid;
            private String id;
            private String typeName;

            /**
             * A date header row: type -1 and the time of the records under it.
             */
            public RecordsBean(int type, String updatedTime) {
                // String.valueOf(-1) gives "-1", which getItemType later parses back to -1.
                this.type = String.valueOf(type);
                this.updatedTime = updatedTime;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public Object getData() {
                return data;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getType() {
                return type;
            }

            public String getUuuid() {
                return uuuid;
            }

            public String getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
