/*
 * Login result with an access token, a refresh token, a user id string, a user level, two int
 * flags, an invitation code and an invited award amount. The tokens are plain strings held in this
 * object; nothing here stores or refreshes them.
 */
package com.welsafen.android.flying_lines.bean;

public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessToken;
        private String refreshToken;
        private String userId;
        private int userLevel;
        /**
         * isFirstLogin and isGuided are ints rather than booleans, so callers compare them with
         * numeric values.
         */
        private int isFirstLogin;
        private int isGuided;
        private String invitationCode;
        private int invitedAwardSp;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public int getIsFirstLogin() {
            return isFirstLogin;
        }

        public int getIsGuided() {
            return isGuided;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public int getInvitedAwardSp() {
            return invitedAwardSp;
        }
    }
}
