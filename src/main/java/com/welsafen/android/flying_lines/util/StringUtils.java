/*
 * Static text helpers for display formatting, HTML cleanup, decoding shifted reader text, regex
 * capture extraction, purchase error messages, token refresh parameters, rounding, clipboard
 * access and score bucketing. readerContent decodes its input and then hands it to stripHtml,
 * which uses getSubUtil to empty hidden paragraphs before rendering the HTML to plain text. The
 * clipboard and token helpers reach the application context through MyApplication.getContext(), so
 * they only work once the application object exists. No helper keeps state between calls.
 */
package com.welsafen.android.flying_lines.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welsafen.android.flying_lines.base.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Counts from 0 to 9999 print as they are, 10000 to 999999 as thousands with one decimal place
     * rounded half up plus "k", and one million and above as millions plus "m"; for example, 12345
     * becomes 12.345 and then "12.3k", and 1500000 becomes "1.5m".
     */
    public static String formatNum(int num) {
        if (0 <= num && 10000 > num) {
            return num + "";
        }

        // Only values outside 0–9999 reach this point, and anything that is neither in the
        // thousands band nor at least one million is negative, which falls through to "0".
        if (!((10000 <= num) && (1000000 > num))) {
            if (1000000 <= num) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                return decimalFormat.format(num * 1.0f / 1000000) + "m".toLowerCase();
            }
            return "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(num * 1.0f / 1000) + "k".toLowerCase();
        }

    }

    /**
     * List to String
     *
     * @param tagSelect
     * @return
     */
    @NonNull
    public static String listToString(List<Integer> tagSelect) {
        // Joins the values with commas and no trailing separator, so [3, 7, 9] gives "3,7,9" and
        // an empty list gives ""; a null list throws.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tagSelect.size(); i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(tagSelect.get(i));
        }
        return builder.toString();
    }

    /**
     * String To List
     *
     * @param str
     * @return
     */
    public static List<String> strToList(String str) {
        // String.split drops trailing empty pieces, so "a,b," gives [a, b], while "" gives one
        // empty element; Arrays.asList returns a fixed-size list, so adding or removing throws
        // UnsupportedOperationException.
        List<String> list = Arrays.asList(str.split(","));
        return list;
    }

    public static String stripHtml(String content) {
        // 去掉隐藏段落中的内容
        List<String> getInfo = StringUtils.getSubUtil(content, "<p style=\"display:none\">([\\s\\S]*?)</p>");
        if (getInfo != null) {
            for (int i = 0; i < getInfo.size(); i++) {
                content = content.replace(getInfo.get(i), "");
            }
        }
        // API 24 and later take the flags argument, and older versions use the single-argument
        // overload; both render to a Spanned whose plain text is trimmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        } else {
            content = Html.fromHtml(content).toString().trim();
        }
        // This is a single left-to-right pass, so longer runs are only halved: four newlines
        // become two, not one.
        content = content.replaceAll("\n\n", "\n");
        return content;
    }

    /**
     * Captures everything between a '<' and the nearest following '>', and [\s\S] lets a tag that
     * spans several lines match too.
     */
    public static final String RGEX = "<([\\s\\S]*?)>";

    /**
     * Reading encrypted content
     *
     * @param str
     * @param desKey
     * @return
     */
    public static String readerContent(String str, String desKey) {
        // Null or empty text or key, and a key shorter than two characters, all return the text
        // unchanged without stripping HTML.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(desKey)) {
            if (desKey.length() < 2) return str;
            // The key's last two characters must be digits; otherwise Integer.parseInt throws
            // NumberFormatException.
            int EVEN_BEFORE = Integer.parseInt(String.valueOf(desKey.charAt(desKey.length() - 2)));
            int ODD_BACKWARDS = Integer.parseInt(String.valueOf(desKey.charAt(desKey.length() - 1)));
            // 文本转化成数组
            char[] mcch = str.toCharArray();
            // 解密
            for (int i = 0; i < mcch.length; i++) {
                // Odd indexes move back by the second-to-last key digit and even indexes by the
                // last; with a key ending in "21", "cc" becomes 'b' (minus 1) then 'a' (minus 2).
                // A char that goes below zero wraps around modulo 65536.
                if (i % 2 == 1) {
                    mcch[i] -= EVEN_BEFORE;
                } else {
                    mcch[i] -= ODD_BACKWARDS;
                }
            }
            str = new String(mcch);
            // The decoded text is treated as HTML, so callers get plain text back, not markup.
            return stripHtml(str);
        }
        return str;
    }

    /**
     * Regular filter string
     *
     * @param soap
     * @param rgex
     * @return
     */
    public static List<String> getSubUtil(String soap, String rgex) {
        // The pattern must have at least one capturing group, or m.group(1) throws; matches come
        // back in order of appearance, and the list is empty when nothing matches.
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(rgex);// 匹配的模式
        if (pattern != null) {
            Matcher m = pattern.matcher(soap);
            while (m.find()) {
                String i = m.group(1);
                list.add(i);
            }
        }
        return list;
    }

    /**
     * GooglePlay pay the error message
     *
     * @param responseCode
     * @return
     */
    public static String getGooglePayErrorMsg(int responseCode) {
        String msg;
        // Each known response code maps to fixed user-facing text; 0, 1 and any unlisted code fall
        // to the default, which appends the raw code.
        switch (responseCode) {
            case -3:
                msg = "Service time out, please try again later.";
                break;
            case -2: {
                msg = "The purchase function is not available in your phone, please check the Install requirements or update the app to the latest version.";
                break;
            }
            case -1: {
                msg = "Your Google Play Service is not connected, please check again.";
                break;
            }
            case 2: {
                msg = "No network connection, please try again with a better network connection.";
                break;
            }
            case 3: {
                msg = "Your billing service is not supported in your phone, please update your Google Play to the latest version.";
                break;
            }
            case 4: {
                msg = "Sorry, the item you choose is not available right now, please try other offers.";
                break;
            }
            case 5: {
                msg = "Sorry, error occurred, please try to reinstall the app or update the app to the latest version.";
                break;
            }
            case 6: {
                msg = "Sorry, error occurred, please try again later.";
                break;
            }
            case 7: {
                msg = "Failure to purchase, the item is already owned.";
                break;
            }
            case 8: {
                msg = "Failure to consume, the item is not owned.";
                break;
            }
            default:
                msg = "Sorry,Something went wrong. Please try it again. errCode=" + responseCode;
        }
        return msg;
    }

    /**
     * Get the parameters for refreshing the login token
     * @return
     */
    public static String[] getRefreshTokenParam() {

        // Both tokens come from the "login_info" preference store under the keys the login flow
        // saves them with.
        SPUtils loginSp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        String accessToken = loginSp.getString("cache:token");
        String refreshToken = loginSp.getString("cache:refresh_token");

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("accessToken", accessToken);
        paramMap.put("refreshToken", refreshToken);

        // The signature covers exactly these two entries, so adding or renaming a key here changes
        // the value that is produced.
        String sign = SignUtil.verifySign(paramMap, "YOUR_SIGN_KEY");

        // Callers depend on this order: index 0 holds the access token, 1 the refresh token and 2
        // the signature.
        String[] param = new String[3];
        param[0] = accessToken;
        param[1] = refreshToken;
        param[2] = sign;

        return param;
    }

    /**
     * Retain an integer
     * @param doubles float value
     * @return
     */
    public static String getHaftUp(float doubles) {
        // new BigDecimal(float) widens the float to its exact double value, then HALF_UP rounds
        // ties away from zero: 2.5f gives "3", 2.4f gives "2" and -2.5f gives "-3".
        BigDecimal bigDecimal = new BigDecimal(doubles);
        BigDecimal bb = bigDecimal.setScale(0, RoundingMode.HALF_UP);
        return bb.toString();
    }

    /**
     * Copy text to the clipboard
     *
     * @param text
     */
    public static void clipText(String text) {
        // Null or empty text leaves the clipboard untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "Label" is fixed and only the plain-text payload matters here.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    /**
     * Get the text from the clipboard
     *
     * @return
     */
    public static String getClipText() {
        ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = cmb.getPrimaryClip();
        // Only the first clip item is read; a missing clip, an empty clip or an item without text
        // all give "", so the result is never null.
        if (cd != null && cd.getItemCount() > 0) {
            ClipData.Item item = cd.getItemAt(0);
            return item.getText() == null ? "" : item.getText().toString();
        }
        return "";
    }



    public static float formatScore(float score){
        // Scores of zero or less become 0, and a value strictly between two whole numbers below 5
        // becomes that interval's half point; for example, 0.3 gives 0.5 and 1.7 gives 1.5. Exact
        // whole numbers such as 1 or 3, and anything of 5 or more, come back unchanged.
        if(score<=0){
            score = 0;
        }else if(score>0&&score<1){
            score = 0.5f;
        }else if(score>1&&score<2){
            score = 1.5f;
        }else if(score>2&&score<3){
            score = 2.5f;
        }else if(score>3&&score<4){
            score = 3.5f;
        }else if(score>4&&score<5){
            score = 4.5f;
        }
        return score;
    }


}
