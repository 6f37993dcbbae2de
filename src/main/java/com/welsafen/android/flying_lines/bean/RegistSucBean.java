/*
 * Registration result: an int data value plus an optional SupplementaryData object holding one
 * boolean, activateAccountFlag.
 */
package com.welsafen.android.flying_lines.bean;

public class RegistSucBean extends BaseBean{

    private SupplementaryData supplementaryData;

    public SupplementaryData getSupplementaryData() {
        return supplementaryData;
    }

    public void setSupplementaryData(SupplementaryData supplementaryData) {
        this.supplementaryData = supplementaryData;
    }

    /**
     * An int, so it reads 0 both when the key is absent and when it is sent as 0.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    /**
     * A null supplementaryData means the flag was never sent; once the object exists, the flag
     * defaults to false.
     */
    public static class SupplementaryData {
        private boolean activateAccountFlag;

        public boolean isActivateAccountFlag() {
            return activateAccountFlag;
        }

        public void setActivateAccountFlag(boolean activateAccountFlag) {
            this.activateAccountFlag = activateAccountFlag;
        }
    }
}
