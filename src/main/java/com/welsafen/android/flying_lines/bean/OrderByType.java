/*
 * ASC has ordinal 0 and DESC ordinal 1, in declaration order.
 */
package com.welsafen.android.flying_lines.bean;

/** Sort direction of a list request. */
public enum OrderByType {
    ASC, DESC
}
