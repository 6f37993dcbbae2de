/*
 * Carries invitation data: two code strings, invitationCode and invitedCode, a string
 * invitationLike, two int award amounts, a boolean awardBoxStatus and a list of invitation
 * records. Every value can only be read.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class InviteBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invitationCode;
        private String invitedCode;
        private String invitationLike;
        private int invitationAwardSp;
        private int invitedAwardSp;
        private boolean awardBoxStatus;
        private List<UserInvitationRecordsBean> userInvitationRecords;

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getInvitedCode() {
            return invitedCode;
        }

        public String getInvitationLike() {
            return invitationLike;
        }

        public int getInvitationAwardSp() {
            return invitationAwardSp;
        }

        public int getInvitedAwardSp() {
            return invitedAwardSp;
        }

        public boolean isAwardBoxStatus() {
            return awardBoxStatus;
        }

        public List<UserInvitationRecordsBean> getUserInvitationRecords() {
            return userInvitationRecords;
        }
    }

    /**
     * Declared at the outer level rather than inside DataBean, so code names it
     * InviteBean.UserInvitationRecordsBean even though only DataBean holds a list of it. Each
     * record has an invited user name, a long creation time and an int number.
     */
    public static class UserInvitationRecordsBean {
        private String invitedUserName;
        private long createTime;
        private int number;

        public String getInvitedUserName() {
            return invitedUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getNumber() {
            return number;
        }
    }
}
