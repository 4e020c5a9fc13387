/*
 * Models a custom trip form as a list of option groups. Each group has a title, a hint, a single
 * or multiple choice flag and a list of options, and each option carries selected, enabled and
 * incompatibility flags. getListData builds the fixed five groups the form starts from.
 * resetDisplay and resetListEnable first clear a flag on every option in a list, then set it on a
 * chosen subset. This works only when the subset holds the same object instances as the full list.
 */
package com.pf.palmplanet.model;

import com.pf.palmplanet.R;

import java.util.ArrayList;
import java.util.List;

public class CustomMyJourneyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String hint;
        private String clickHint;
        private int isMultipleChoice;//1:单选 2：多选
        private List<CustomInfoBean> customInfo;

        /**
         * getListData sets this to true only for the second group (index 1), the travel theme
         * group.
         */
        private boolean isShowTipsDialog = false;

        public DataBean() {
        }

        /**
         * Leaves clickHint null and customInfo null until setCustomInfo is called.
         */
        public DataBean(String title, String hint, int isMultipleChoice) {
            this.title = title;
            this.hint = hint;
            this.isMultipleChoice = isMultipleChoice;
        }

        public DataBean(String title, String hint, String clickHint, int isMultipleChoice) {
            this.title = title;
            this.hint = hint;
            this.isMultipleChoice = isMultipleChoice;
            this.clickHint = clickHint;
        }

        public String getClickHint() {
            return clickHint;
        }

        public List<CustomInfoBean> getCustomInfo() {
            return customInfo;
        }

        public String getHint() {
            return hint;
        }

        public int getIsMultipleChoice() {
            return isMultipleChoice;
        }

        public String getTitle() {
            return title;
        }


        public boolean isShowTipsDialog() {
            return isShowTipsDialog;
        }

        public void setClickHint(String clickHint) {
            this.clickHint = clickHint;
        }

        public void setCustomInfo(List<CustomInfoBean> customInfo) {
            this.customInfo = customInfo;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setIsMultipleChoice(int isMultipleChoice) {
            this.isMultipleChoice = isMultipleChoice;
        }

        public void setShowTipsDialog(boolean showTipsDialog) {
            isShowTipsDialog = showTipsDialog;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * clickHint and isShowTipsDialog are left out of this text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", hint='" + hint + '\'' +
                    ", isMultipleChoice='" + isMultipleChoice + '\'' +
                    ", customInfo=" + customInfo +
                    '}';
        }

        public static class CustomInfoBean {

            private String id;
            private String txt;
            private String img;
            private int imgResId;
            private String incompatible;//是否有不兼容项（0：都兼容 1：有不兼容项）
            /**
             * A new option starts unselected and enabled. The two reset helpers then change both
             * flags in bulk.
             */
            private boolean isSelect;
            private boolean isEnabled = true;

            /**
             * img stays null. getListData passes -1 as imgResId for options that have no drawable.
             */
            public CustomInfoBean(String id, String txt, int imgResId, String incompatible) {
                this.id = id;
                this.txt = txt;
                this.imgResId = imgResId;
                this.incompatible = incompatible;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getImgResId() {
                return imgResId;
            }

            public String getIncompatible() {
                return incompatible;
            }

            public String getTxt() {
                return txt;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setEnabled(boolean enabled) {
                isEnabled = enabled;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgResId(int imgResId) {
                this.imgResId = imgResId;
            }

            public void setIncompatible(String incompatible) {
                this.incompatible = incompatible;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            @Override
            public String toString() {
                return "CustomInfoBean{" +
                        "id='" + id + '\'' +
                        ", txt='" + txt + '\'' +
                        ", img='" + img + '\'' +
                        ", imgResId=" + imgResId +
                        ", incompatible='" + incompatible + '\'' +
                        '}';
            }
        }
    }

    /**
     * 数据源
     */
    public static List<DataBean> getListData() {
        List<DataBean> customListData = new ArrayList<>();
        // The loop index is both the group's place in the list and the id given to each of its
        // options. So id marks the group, not the option; for example, all four options of group 0
        // get id "0".
        for (int i = 0; i < 5; i++) {
            // Each index from 0 to 4 matches a case, so no null group is added.
            DataBean dataBean = null;
            List<DataBean.CustomInfoBean> customInfo = new ArrayList<>();
            switch (i) {
                case 0:
                    // A multiple choice group (2). Only the self-drive option carries incompatible
                    // "1". The limit of two given in the hint is not enforced here.
                    dataBean = new DataBean("出行方式", "（最多只能添加2个出行方式/自驾不支持与其他交通并存）", 2);
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "火车", R.drawable.ditie_un, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "飞机", R.drawable.feiji_un, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "大巴", R.drawable.bus_un, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "自驾", R.drawable.car_un, "1"));
                    dataBean.setCustomInfo(customInfo);
                    break;
                case 1:
                    // Besides the travel mode group, this is the only group that opens the tips
                    // dialog. Only the vacation option here is flagged "1".
                    dataBean = new DataBean("旅游主题", "（最多只能添加2个主题/独家不支持与其他旅游主题并存）", 2);
                    dataBean.setShowTipsDialog(true);
                    // Theme options have no drawable, so -1 takes the place of a resource id.
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "风光", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "文化", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "家庭", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "浪漫", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "教育", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "探险", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "度假", -1, "1"));
                    dataBean.setCustomInfo(customInfo);
                    break;
                case 2:
                    // The last three groups are single choice (1), have an empty hint, and mark
                    // every option "0".
                    dataBean = new DataBean("出行天数", "", 1);
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "3天以下", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "4～5天", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "6～7天", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "8～10天", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "11～14天", -1, "0"));
                    dataBean.setCustomInfo(customInfo);
                    break;
                case 3:
                    dataBean = new DataBean("经济偏好", "", 1);
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "经济", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "舒适", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "豪华", -1, "0"));
                    dataBean.setCustomInfo(customInfo);
                    break;
                case 4:
                    dataBean = new DataBean("人均预算", "", 1);
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "3千以下", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "3～5千", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "5～8千", -1, "0"));
                    customInfo.add(new DataBean.CustomInfoBean(String.valueOf(i), "8～1万", -1, "0"));
                    dataBean.setCustomInfo(customInfo);
                    break;
            }
            customListData.add(dataBean);
        }
        return customListData;
    }

    //显示
    public static void resetDisplay(List<DataBean.CustomInfoBean> checkedData, List<DataBean.CustomInfoBean> data) {
        //取消全部选中
        for (int i = 0; i < data.size(); i++) {
            // Every option is cleared first, so any item no longer in checkedData loses its mark.
            // An empty checkedData leaves the whole list unselected.
            data.get(i).setSelect(false);
        }
        //选中已选数据
        for (int i = 0; i < checkedData.size(); i++) {
            // Sets the flag on the objects in checkedData themselves. These are the rows the
            // display shows only when they are the same instances as those in data.
            checkedData.get(i).setSelect(true);
        }
    }

    //可用状态
    public static void resetListEnable(List<DataBean.CustomInfoBean> checkedData, List<DataBean.CustomInfoBean> data) {
        //全部禁用
        for (int i = 0; i < data.size(); i++) {
            // With an empty checkedData, every option in data ends up disabled.
            data.get(i).setEnabled(false);
        }
        //启用传入数据
        for (int i = 0; i < checkedData.size(); i++) {
            checkedData.get(i).setEnabled(true);
        }
    }
}
