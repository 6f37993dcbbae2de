/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.welsafen.android.flying_lines.bean;

public class VipProductBean {
}
