/*
 * SharedPreferences file and key names; BillingCache uses the first two, and the third is a
 * pattern taking one %s value.
 */
package com.welsafen.billing.utils;

/**
 * Google pay 缓存文件
 */
public interface BillingConstants {
    String BILLING_SP_FILE = "BILLING_SP_FILE";
    String BILLING_DATA_KEY = "BILLING_DATA_KEY";
    String BILLING_TEMP_PURCHASE_TOKEN = "BILLING_TEMP_PURCHASE_TOKEN_%s";
}
