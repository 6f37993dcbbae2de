/*
 * String keys sharing the extra: prefix, distinct from the cache: keys in CacheConstants; each is
 * a fixed name, so a value put under one must be read back with the same constant.
 */
package com.welsafen.android.flying_lines.constants;

public class ExtraConstants {
    public static final String TYPE = "extra:type";
    public static final String POSITION = "extra:position";
    public static final String FLAG = "extra:flag";
    public static final String TAG = "extra:tag";
    public static final String ID = "extra:id";
    public static final String BEAN = "extra:bean";
    public static final String STATUS = "extra:status";
    public static final String TARGET_FRAGMENT = "extra:target_fragment";
    public static final String TARGET_BUNDLE = "extra:target_bundle";
    public static final String COLLECTION = "extra:collection";
}
