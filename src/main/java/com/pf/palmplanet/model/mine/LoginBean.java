/*
 * Models the account data returned after login: identity, profile fields, an access token and a
 * bindWX flag, all exposed through getters only.
 */
package com.pf.palmplanet.model.mine;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of POST /api/authority/login (and 5 more endpoints).
 */
public class LoginBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String avatarUrl;
        private String nickName;
        /**
         * A primitive, so it reads false when absent. It is spelled bindWX here but bindWx in
         * MinePageBean.DataBean.
         */
        private boolean bindWX;
        private String userName;
        /**
         * Returned as is by its getter, and this class keeps no other copy of it.
         */
        private String accessToken;
        private String individualResume;
        private String phoneNumber;
        /**
         * A free String, and nothing here checks which values it may hold.
         */
        private String action;

        public String getUserId() {
            return userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isBindWX() {
            return bindWX;
        }

        public String getUserName() {
            return userName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getIndividualResume() {
            return individualResume;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAction() {
            return action;
        }
    }
}
