/*
 * Group row of an expandable download list: it reports item type 0 to the adapter and inherits
 * from AbstractExpandableItem the list of DownloadOptionItem children and the expanded state. The
 * chapter range, total amount and status are plain settable values. Nothing here keeps them in
 * step with the children it holds, so a caller that changes the children must update them as well.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DownloadGroupItem extends AbstractExpandableItem<DownloadOptionItem> implements MultiItemEntity {
    private int startChapterNum;
    private int endChapterNum;
    private int totalAmount;
    private int status;

    @Override
    public int getItemType() {
        return 0; // ExpandableItemAdapter.TYPE_LEVEL_0
    }

    public int getStartChapterNum() {
        return startChapterNum;
    }

    public void setStartChapterNum(int startChapterNum) {
        this.startChapterNum = startChapterNum;
    }

    public int getEndChapterNum() {
        return endChapterNum;
    }

    public void setEndChapterNum(int endChapterNum) {
        this.endChapterNum = endChapterNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
