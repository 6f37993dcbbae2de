/*
 * Implements the cache by turning objects into JSON with the Gson helper and saving that text
 * through FileUtils under the key, then parsing it back into the requested class on read.
 */
package com.welsafen.android.flying_lines.view.object;

import android.text.TextUtils;

import com.welsafen.android.flying_lines.util.FileUtils;
import com.welsafen.android.flying_lines.util.GsonUtil;

public class ImpDBHelper extends AbstractDBHelper {

    @Override
    public void insertOrUpdateDBData(String key, Object data) {
        String json = GsonUtil.GsonString(data);
        FileUtils.saveObject2File(json, key);
    }

    @Override
    public void removeCacheData(String key) {
        FileUtils.removeObjectFile(key);
    }

    @Override
    public <T> T getCacheData(String key, Class c) {
        T data = null;
        String json = (String) FileUtils.readObjectFromFile(key);
        // An empty or null read yields null without a parse attempt.
        if (!TextUtils.isEmpty(json)) {
            data = GsonUtil.GsonToBean(json, c);
        }
        return data;
    }
}
