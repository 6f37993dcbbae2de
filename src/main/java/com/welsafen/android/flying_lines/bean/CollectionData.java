/*
 * Dialog payload that BaseBean exposes through getCollectionData: a box title and content text
 * with int prize and jump type codes.
 */
package com.welsafen.android.flying_lines.bean;

public class CollectionData {
    private String boxTitle;
    private String boxContent;
    private int prizeType;
    private int boxJumpType;

    public String getBoxTitle() {
        return boxTitle;
    }

    public String getBoxContent() {
        return boxContent;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getBoxJumpType() {
        return boxJumpType;
    }
}
