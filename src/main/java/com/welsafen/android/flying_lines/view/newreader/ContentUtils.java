/*
 * Counts how many times one string occurs in another, without overlapping matches.
 */
package com.welsafen.android.flying_lines.view.newreader;

public class ContentUtils {

    public static int countStr(String text, String str) {
        if (text.indexOf(str) == -1) {
            return 0;
        } else if (text.indexOf(str) != -1) {
            //找到那个位置（这里使用substring）
            text = text.substring(text.indexOf(str) + str.length());
            // Each match drops the text up to its end, so "aaaa" with "aa" gives 2 and "aaa" gives
            // 1.
            return 1 + countStr(text, str);
        }
        return 0;
    }
}
