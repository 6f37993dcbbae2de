/*
 * Groups seven values that describe one tracked item: four strings and three ints. A single
 * constructor sets all of them, and each has a getter and setter pair.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class NewHomeFragmentBuriedRx {
    private String locationName;//位置名称
    private String statisticsName;//统计名称
    private int nameStatus; // 统计分类
    private String title; //标题
    private int type; //类型
    /**
     * A free-form string with no comment of its own; it is stored as given, including null.
     */
    private String remark;
    private int positionNumber;//位置

    /**
     * The parameters follow field order. locationName and statisticsName are adjacent Strings and
     * the three ints are interchangeable by type, so a misordered call still compiles and silently
     * stores values in the wrong fields.
     */
    public NewHomeFragmentBuriedRx(String locationName, String statisticsName, int nameStatus, String title, int type, String remark, int positionNumber) {
        this.locationName = locationName;
        this.statisticsName = statisticsName;
        this.nameStatus = nameStatus;
        this.title = title;
        this.type = type;
        this.remark = remark;
        this.positionNumber = positionNumber;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    public int getNameStatus() {
        return nameStatus;
    }

    public void setNameStatus(int nameStatus) {
        this.nameStatus = nameStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(int positionNumber) {
        this.positionNumber = positionNumber;
    }
}
