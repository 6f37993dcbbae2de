/*
 * A Serializable holder for the data returned after an activity is invoked: status, a message, an
 * optional PrizeBean and the fields of a blind box. Gson fills it by field name, so renaming a
 * field breaks that mapping. Two derived getters cut parts out of boxContent: the text before the
 * first newline, and the text between the first '<' and the first '>'. Both getters catch any
 * exception and return a fallback value. PrizeBean also has a checked flag and a timesBean link,
 * which let a prize be selected and tied to a times record.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * @description 调起活动之后的数据解析bean
 */
public class ActivityJumpDataBean implements Serializable {

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, for example a LinkedTreeMap for
     * a JSON object.
     */
    private Object map;
    private int status;
    private int id;
    private PrizeBean prize;
    private String enName;
    private String mes;
    private String boxIconUrl;
    private int activityStatus;
    /**
     * The derived getters expect a title on the first line and the prize text inside angle
     * brackets.
     */
    private String boxContent;//盲盒的内容
    private int boxJumpType;
    private String boxJumpContent;
    private String boxTitle;
    private String boxDes;

    public String getBoxDes() {
        return boxDes;
    }

    public void setBoxDes(String boxDes) {
        this.boxDes = boxDes;
    }

    public String getBoxJumpContent() {
        return boxJumpContent;
    }

    public void setBoxJumpContent(String boxJumpContent) {
        this.boxJumpContent = boxJumpContent;
    }

    public String getBoxIconUrl() {
        return boxIconUrl;
    }

    public void setBoxIconUrl(String boxIconUrl) {
        this.boxIconUrl = boxIconUrl;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getBoxContent() {
        return boxContent;
    }
//获取盲盒标题
    public String getBoxPrizeName(){
        try {
            int index = boxContent.indexOf("\n");
            return boxContent.substring(0, index);
        }catch (Exception e){
            e.printStackTrace();
            return "You’ve won";
        }
    }
    //获取盲盒内容
    public String getBoxPrizeContent(){
        try {
            int start = boxContent.indexOf("<");
            int end = boxContent.indexOf(">");
            return boxContent.substring(start+1, end);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public void setBoxContent(String boxContent) {
        this.boxContent = boxContent;
    }

    public int getBoxJumpType() {
        return boxJumpType;
    }

    public void setBoxJumpType(int boxJumpType) {
        this.boxJumpType = boxJumpType;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getMap() {
        return map;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Serializable, like the outer class, so a prize travels with it.
     */
    public static class PrizeBean implements Serializable {

        private long createTime;
        private int id;
        private String prizeChineseName;//奖品中文名字
        private String prizeContent;
        private String prizeDescription;//奖品介绍
        private int prizeDisplayStatus;
        private String prizeIcon;//奖品图片
        private String prizeName;
        private int prizeNum;
        private int prizeQuantity;
        private String prizeRecordIcon;//中奖记录小图标
        private String prizeTitle;
        private int prizeType;
        private int prizeValidDays;
        /**
         * Defaults to false after Gson parsing unless the JSON has a "checked" key.
         */
        private boolean checked;
        /**
         * Null unless it is set or the JSON has a "timesBean" object.
         */
        private LotteryUserTimesBean timesBean;//次数实体
        //用于记录选择党的奖项
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        //用于记录奖品和次数的关系
        public LotteryUserTimesBean getTimesBean() {
            return timesBean;
        }

        public void setTimesBean(LotteryUserTimesBean timesBean) {
            this.timesBean = timesBean;
        }

        /**
         * Builds a new Gson for each call. Keys missing from the JSON leave their fields at 0,
         * false or null.
         */
        public static PrizeBean objectFromData(String str) {
            return new Gson().fromJson(str, PrizeBean.class);
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrizeChineseName() {
            return prizeChineseName;
        }

        public void setPrizeChineseName(String prizeChineseName) {
            this.prizeChineseName = prizeChineseName;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public void setPrizeContent(String prizeContent) {
            this.prizeContent = prizeContent;
        }

        public String getPrizeDescription() {
            return prizeDescription;
        }

        public void setPrizeDescription(String prizeDescription) {
            this.prizeDescription = prizeDescription;
        }

        public int getPrizeDisplayStatus() {
            return prizeDisplayStatus;
        }

        public void setPrizeDisplayStatus(int prizeDisplayStatus) {
            this.prizeDisplayStatus = prizeDisplayStatus;
        }

        public String getPrizeIcon() {
            return prizeIcon;
        }

        public void setPrizeIcon(String prizeIcon) {
            this.prizeIcon = prizeIcon;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }

        public int getPrizeQuantity() {
            return prizeQuantity;
        }

        public void setPrizeQuantity(int prizeQuantity) {
            this.prizeQuantity = prizeQuantity;
        }

        public String getPrizeRecordIcon() {
            return prizeRecordIcon;
        }

        public void setPrizeRecordIcon(String prizeRecordIcon) {
            this.prizeRecordIcon = prizeRecordIcon;
        }

        public String getPrizeTitle() {
            return prizeTitle;
        }

        public void setPrizeTitle(String prizeTitle) {
            this.prizeTitle = prizeTitle;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public int getPrizeValidDays() {
            return prizeValidDays;
        }

        public void setPrizeValidDays(int prizeValidDays) {
            this.prizeValidDays = prizeValidDays;
        }
    }
}
