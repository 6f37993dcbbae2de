/*
 * Holds a parsed link's destination type and its tracking source.
 */
package com.welsafen.android.flying_lines.util.deeplink;

public class JumpVCModel {
    public CVType type;
    public String deepLinkSource;
}
