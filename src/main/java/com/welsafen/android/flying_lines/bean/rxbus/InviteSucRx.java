/*
 * Pairs a string code with an int value; the only constructor sets both together, and each can be
 * replaced through its setter. Neither value is validated.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class InviteSucRx {

    private String inviteCode;
    private int invitedAwardSp;

    public InviteSucRx(String inviteCode, int invitedAwardSp) {
        this.inviteCode = inviteCode;
        this.invitedAwardSp = invitedAwardSp;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInvitedAwardSp() {
        return invitedAwardSp;
    }

    public void setInvitedAwardSp(int invitedAwardSp) {
        this.invitedAwardSp = invitedAwardSp;
    }
}
