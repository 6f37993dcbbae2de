/*
 * Holds an int type and a float goodsType. The int constructor sets only type, and the no-arg one
 * sets neither, so any unset field reads as 0 or 0.0.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class RechargeRx {
    private float goodsType;

    public float getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(float goodsType) {
        this.goodsType = goodsType;
    }

    public RechargeRx(int type){
        this.type = type;

    }
    public RechargeRx(){

    }
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
