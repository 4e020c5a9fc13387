/*
 * Describes a user's level state for display: avatar, name, id, current level, experience values
 * and a list of level steps. The outer class wraps one DataBean on top of BaseResponse. DataBean
 * holds these values with plain getters and setters and does no calculation between them.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

import java.util.List;

public class PlevelBasicInfoBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatarUrl;
        /**
         * exp and expLevel are floats while nextLevelExp is a String. Any ratio between them needs
         * nextLevelExp parsed first and a zero check before dividing.
         */
        private float exp;
        private float expLevel;
        private String id;
        private String level;
        private String nextLevelExp;
        private String userName;
        /**
         * A list of boxed Integers. Reading an element into an int unboxes it and throws
         * NullPointerException if that element is null. The list itself is null when it is never
         * set.
         */
        private List<Integer> levels;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public float getExp() {
            return exp;
        }

        public float getExpLevel() {
            return expLevel;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getNextLevelExp() {
            return nextLevelExp;
        }

        public String getUserName() {
            return userName;
        }

        public List<Integer> getLevels() {
            return levels;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setExp(float exp) {
            this.exp = exp;
        }

        public void setExpLevel(float expLevel) {
            this.expLevel = expLevel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNextLevelExp(String nextLevelExp) {
            this.nextLevelExp = nextLevelExp;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setLevels(List<Integer> levels) {
            this.levels = levels;
        }
    }
}
