/*
 * Adds no fields or methods to BaseBean.
 */
package com.welsafen.android.flying_lines.bean;

public class SubProductListBean extends BaseBean {
}
