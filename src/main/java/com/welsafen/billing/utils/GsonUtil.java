/*
 * One shared Gson converts beans to JSON and JSON back to maps. The TypeToken carries the key and
 * value types that erasure would otherwise lose.
 */
package com.welsafen.billing.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON conversion of the billing cache.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJsonFromBean(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Null for null or empty JSON.
     */
    public static <K, V> Map<K, V> fromJsonToMap(String json, TypeToken<Map<K, V>> type) {
        return GSON.fromJson(json, type.getType());
    }
}
