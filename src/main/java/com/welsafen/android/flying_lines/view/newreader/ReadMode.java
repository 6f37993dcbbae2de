/*
 * Maps the reader's two layout modes to the integer codes stored in settings; create turns a
 * stored code back into a mode.
 */
package com.welsafen.android.flying_lines.view.newreader;

public enum ReadMode {
    SCROLL(2), PAGE(1);

    private final int type;

    ReadMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static ReadMode create(int type) {
        // Unknown codes, such as 0 or 3, fall back to SCROLL.
        ReadMode resultMode = SCROLL;

        for (ReadMode mode : ReadMode.values()) {
            if (mode.type == type) {
                resultMode = mode;
                break;
            }
        }

        return resultMode;
    }
}
