/*
 * Wraps one shared Gson instance for turning beans into JSON and JSON back into a bean, a typed
 * list or a string map; Gson keeps no per-call state, so all callers share it.
 */
package com.welsafen.android.flying_lines.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson conversions of the app's beans and cached JSON. Empty input gives null (an empty list for jsonToList).
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * The bean of the class; the result type follows the caller's target.
     */
    @SuppressWarnings("unchecked")
    public static <T> T GsonToBean(String json, Class<?> cls) {
        // The cast is unchecked, so a mismatched target type fails only when the caller uses the
        // value as that type.
        return (T) gson.fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // getParameterized builds List<cls> at runtime, so the elements come back as cls rather
        // than Gson's generic maps.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A JSON object as a map of its members' text values.
     */
    public static Map<String, String> GsonToStrMaps(String json) {
        // Numbers and booleans are read as their text; a nested object or array makes Gson throw.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
