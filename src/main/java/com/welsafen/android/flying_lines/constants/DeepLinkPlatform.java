package com.welsafen.android.flying_lines.constants;

/**
 * 深度链接
 */
public enum DeepLinkPlatform {
    //google平台deeplink
    FIRE_BASE,
    //facebook平台deeplink
    FACE_BOOK,
}
