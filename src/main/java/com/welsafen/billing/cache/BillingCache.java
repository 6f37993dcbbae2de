/*
 * Persists a key-to-ProductPay map for Google Play payments as one JSON string in a private
 * SharedPreferences file. Each public call loads the whole map through the private get, and put
 * and remove write the changed copy back through update; both of those steps lock on the class.
 */
package com.welsafen.billing.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welsafen.billing.utils.BillingConstants;
import com.welsafen.billing.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地Google pay 缓存支付信息
 */
public final class BillingCache {

    private BillingCache() {}

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(BillingConstants.BILLING_SP_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Unlike put and remove, this and the public get have no null check on context.
     */
    public static boolean contains(Context context, String key) {
        return BillingCache.get(context).containsKey(key);
    }

    public static ProductPay get(Context context, String key) {
        return BillingCache.get(context).get(key);
    }

    public static void put(Context context, String key, ProductPay pay) {
        if (TextUtils.isEmpty(key) || pay == null || context == null) return;
        Map<String, ProductPay> datas = BillingCache.get(context);
        datas.put(key, pay);
        BillingCache.update(context, datas);
    }

    public static void remove(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) return;
        Map<String, ProductPay> datas = BillingCache.get(context);
        // An absent key returns before any write, leaving the stored JSON untouched.
        if (!datas.containsKey(key)) return;
        datas.remove(key);
        BillingCache.update(context, datas);
    }

    private static void update(Context context, Map<String, ProductPay> datas) {
        if (datas == null || context == null) return;
        synchronized (BillingCache.class) {
            SharedPreferences.Editor editor = getSp(context).edit();
            // An empty map deletes the key rather than storing an empty object, so a later read
            // finds no string at all.
            if (datas.isEmpty()) {
                editor.remove(BillingConstants.BILLING_DATA_KEY);
            } else {
                editor.putString(BillingConstants.BILLING_DATA_KEY, GsonUtil.toJsonFromBean(datas));
            }
            // commit writes synchronously while the lock is held; its boolean result is ignored.
            editor.commit();
        }
    }

    /**
     * Always returns a new HashMap, never null, so callers may change it; changes are stored only
     * when passed to update.
     */
    private static Map<String, ProductPay> get(Context context) {
        Map<String, ProductPay> datas = new HashMap<>();
        synchronized (BillingCache.class) {
            String json = getSp(context).getString(BillingConstants.BILLING_DATA_KEY, null);
            Map<String, ProductPay> map = GsonUtil.fromJsonToMap(json, new TypeToken<Map<String, ProductPay>>() {});
            if (map != null && !map.isEmpty()) {
                datas.putAll(map);
            }
        }
        return datas;
    }
}
