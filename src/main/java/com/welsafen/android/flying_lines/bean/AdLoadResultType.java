/*
 * Three states of an ad load: in progress, succeeded, failed.
 */
package com.welsafen.android.flying_lines.bean;

public enum AdLoadResultType {

    LOADING, SUCCESS, ERROR;
}
