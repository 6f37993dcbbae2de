/*
 * Reply carrying the user's vouchers and the id of the default card. A screen can change the
 * entries: setSelect marks the chosen voucher, setId, setName and setDenomination alter an entry,
 * and setData replaces the whole list.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class VoucherListBean extends BaseBean {
    private List<DataBean> data;
    /**
     * Holds only a String id; compare it with a DataBean id through equals, since == tests
     * identity.
     */
    private DefaultCardBean defaultCard;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public DefaultCardBean getDefaultCard() {
        return defaultCard;
    }

    public static class DataBean {
        /**
         * A String, unlike the int ids elsewhere, so equality needs equals.
         */
        private String id;
        private String name;
        private String title;
        private String description;
        private int type;
        /**
         * A float keeps about 7 significant digits; 0.1f widened to double reads
         * 0.10000000149011612.
         */
        private float denomination;
        private int useStatus;
        private int expirationStatus;
        private long createTime;
        private long expirationTime;
        /**
         * false for every entry unless the reply or setSelect sets it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }

        public float getDenomination() {
            return denomination;
        }

        public void setDenomination(float denomination) {
            this.denomination = denomination;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public int getExpirationStatus() {
            return expirationStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class DefaultCardBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
