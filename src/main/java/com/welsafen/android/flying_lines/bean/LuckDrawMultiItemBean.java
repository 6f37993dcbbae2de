/*
 * An immutable list item for a multi-type adapter, holding a type code from the three constants
 * and an untyped payload, both fixed at construction.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LuckDrawMultiItemBean implements MultiItemEntity {

    public static final int REWARD_ITEM = 1;

    public static final int SELECT_NOVEL_ITEM = 2;

    public static final int WINNER_ITEM = 3;

    private final int type;

    private final Object target;


    public LuckDrawMultiItemBean(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T getTarget() {
        return (T) target;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
