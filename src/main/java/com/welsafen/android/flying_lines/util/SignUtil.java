/*
 * Builds two request strings: a signature over a parameter map for the API, and the JSON body that
 * reports a Google Play purchase.
 */
package com.welsafen.android.flying_lines.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing and the Google Play purchase report body.
 */
public class SignUtil {

    /**
     * The sign of a parameter map: the entries sorted by key as "key=value" joined by "&" (null
     * values and an existing "sign" left out), then "&key=" + signKey, MD5 in upper-case hex.
     */
    public static String verifySign(Map<String, Object> params, String signKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in String order, so case matters ("B" sorts before "a"), and a null
        // key makes TreeMap throw. Example: {b=2, a=1, sign=x, c=null} with key K hashes
        // "a=1&b=2&key=K".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) continue;
            // Values are appended by their toString, so 1 and "1" sign alike.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(signKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X formats a negative byte as unsigned, e.g. -1 gives "FF", so the result is
                // always 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java implementations are required to provide MD5, so this is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON body of POST /userpay/androidPaySuccess: the order, the product, Google Play's
     * purchase data and signature (for the server to verify), the pay type and the goods type
     * (1 in-app, 2 subscription).
     */
    public static String encrypt(String orderNo, String goodId, String originalJson, String signature, String payScoreType, int goodsType) {
        // LinkedHashMap keeps insertion order, so the JSON keys come out in this order; goodsType
        // is written as a number and the rest as strings.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("orderNo", orderNo);
        body.put("goodId", goodId);
        body.put("originalJson", originalJson);
        body.put("signature", signature);
        body.put("payScoreType", payScoreType);
        body.put("goodsType", goodsType);
        return new Gson().toJson(body);
    }
}
