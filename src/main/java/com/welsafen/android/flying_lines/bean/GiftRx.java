/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welsafen.android.flying_lines.bean;

public class GiftRx {
}
