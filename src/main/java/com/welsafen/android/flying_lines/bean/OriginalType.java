/*
 * Maps a numeric origin type code to a label and a mipmap icon; create does the lookup by code.
 */
package com.welsafen.android.flying_lines.bean;

import com.welsafen.android.flying_lines.R;

public enum OriginalType {
    ORIGINAL(1, "Exclusive", R.mipmap.ic_book_exclusive),
    CONTRIBUTIONS(2,"Contributions",R.mipmap.ic_book_contributions),
    MTL(3,"MTL",R.mipmap.ic_book_mtl),
    HM(4,"H&M",R.mipmap.hm);

    final int type;
    final int res;
    final String desc;
    OriginalType(int type, String desc, int res) {
        this.type = type;
        this.res = res;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear search over values(); a code that matches no constant, e.g. 0 or 5, falls back to
     * ORIGINAL rather than null.
     */
    public static OriginalType create(int type) {
        OriginalType origin = ORIGINAL;
        for(OriginalType o : OriginalType.values()) {
            if(o.type == type) {
                return o;
            }
        }
        return origin;
    }

    public int getType() {
        return type;
    }

    public int getRes() {
        return res;
    }
}
