/*
 * Two values, YES and NO, named for jump-page status.
 */
package com.welsafen.android.flying_lines.constants;

public enum JumpPageStatus {
    YES,
    NO
}
