/*
 * Static helpers that cut a string down to one kind of character using replaceAll, plus two loose
 * validators for phone numbers and email addresses.
 */
package com.welsafen.android.flying_lines.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 正则工具类
 */

public class RegularUtils {

    /**
     * 获取汉字
     */
    public static String getChineseCharacters(String str) {
        // The character class also holds literal ( and ), so parentheses survive the filter:
        // "a(b)中1" becomes "()中".
        return str.replaceAll("[^(\\u4e00-\\u9fa5)]", "");
    }

    /**
     * 获取数字
     */
    public static String getDigitalCharacters(String str) {
        // Parentheses survive here for the same reason: "a1(2)" becomes "1(2)".
        return str.replaceAll("[^(0-9)]", "");
    }

    /**
     * 获取英文
     */
    public static String getLetterCharacters(String str) {
        Pattern pattern = Pattern.compile("[^a-zA-Z]");
        Matcher matcher = pattern.matcher(str);
        return str.replaceAll("[^(a-zA-Z)]", "");
    }

    /**
     * 汉字 数字 英文
     */
    public static String getChinese_Digital_Letter_Characters(String str) {
        return str.replaceAll("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]", "");
    }

    /**
     * 手机号验证
     */
    public static boolean isChinaPhone(String str) {
        try {
            // The number must be eleven characters in all, a three-digit prefix from the listed
            // ranges followed by eight digits. "13812345678" matches, but nothing starting with
            // 154 does.
            Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147|145))\\d{8}$");
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /**
     * email校验
     */

    public static boolean isEmail(String str) {
        // Only checks that the string is not empty and contains an @ somewhere, so "@" alone
        // passes.
        if (TextUtils.isEmpty(str)) {
            return false;
        } else
            return str.contains("@");

    }

}
