/*
 * Checks SignUtil.verifySign, which turns a parameter map and a key into an uppercase hex digest,
 * and SignUtil.encrypt, which builds the pay-success JSON body. Plain JUnit is enough because
 * neither needs Android.
 */
package com.welsafen.android.flying_lines.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// J13/J15/J20/J45/J56: the sign of the login, register, token refresh and reading-time bodies; the pay-success body
public class SignUtilTest {
    @Test
    public void signIsMd5OfSortedParamsAndKeyIgnoringSignAndNulls() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("b", "x");
        params.put("a", 1);
        params.put("c", null);
        params.put("sign", "old");
        // The expected value pins the digest for this map and key; the map holds a null value and
        // an old "sign" entry.
        assertEquals("97145D158A23A2F561FFC8FFA81ED071", SignUtil.verifySign(params, "K"));

        Map<String, Object> changed = new HashMap<>(params);
        changed.put("a", 2);
        // The copy differs only in a's value, and the digest changes, so values are part of what
        // is signed.
        assertEquals(false, SignUtil.verifySign(changed, "K").equals(SignUtil.verifySign(params, "K")));
    }

    @Test
    public void paySuccessBodyCarriesOrderAndPurchase() {
        // The arguments fill orderNo, goodId, originalJson, signature, payScoreType and goodsType
        // in that order. originalJson stays a string and is not nested as an object.
        JsonObject body = new Gson().fromJson(SignUtil.encrypt("O1", "12", "{\"orderId\":\"G\"}", "SIG", "1", 2), JsonObject.class);
        assertEquals("O1", body.get("orderNo").getAsString());
        assertEquals("12", body.get("goodId").getAsString());
        assertEquals("{\"orderId\":\"G\"}", body.get("originalJson").getAsString());
        assertEquals("SIG", body.get("signature").getAsString());
        assertEquals("1", body.get("payScoreType").getAsString());
        // goodsType is the only numeric field in the body.
        assertEquals(2, body.get("goodsType").getAsInt());
    }
}
