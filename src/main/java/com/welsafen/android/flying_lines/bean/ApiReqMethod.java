/*
 * Pairs each API method name string with a descriptive label; only one constant exists.
 */
package com.welsafen.android.flying_lines.bean;

public enum ApiReqMethod {
    ChapterAutoStatus("setUserAutoStatus", "设置自动解锁");
    final String apiMethod;
    final String info;
    ApiReqMethod(String apiMethod, String info){
        this.apiMethod = apiMethod;
        this.info = info;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public String getInfo() {
        return info;
    }
}
