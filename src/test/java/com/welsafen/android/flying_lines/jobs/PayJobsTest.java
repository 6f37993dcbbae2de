/*
 * Runs the SP top-up flow under Robolectric. open() starts the app, gets past its guide and opens
 * an FgtActivity screen by id. The test taps a package, and order() finds the order the backend
 * recorded for that user. purchase() builds a Play Purchase, which is handed to GoogleBilling's
 * listener as if the store reported it. The user JsonObject and the orders are read only after the
 * app has acted, so the assertions depend on them being the records the backend updates in place.
 * In the second test the order must exist before the pending ProductPay is cached, because that
 * entry carries the order's number.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.BillingCache;
import com.welsafen.billing.cache.ProductPay;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** Opens a FgtActivity screen from the main screen the way the app does. */
    static AppDriver open(int id, Bundle bundle) throws Exception {
        // The 3000 ms start-up wait and skipGuide come before startActivity, so the new screen is
        // started from the main screen's activity rather than over the guide.
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        FgtActivity.startActivity(app.activity(), id, bundle);
        // settle(500) lets the new screen lay out before callers read its texts.
        app.settle(500);
        return app;
    }

    /**
     * Keeps the last payOrder whose userId equals the user's id, so with several orders the most
     * recently appended one wins. It returns null when the user has none, and callers then fail on
     * o.get. equals compares the JSON values, not object identity.
     */
    static JsonObject order(JsonObject u) {
        JsonObject last = null;
        for (JsonElement e : BackendAddress.server().state.list("payOrders")) {
            if (e.getAsJsonObject().get("userId").equals(u.get("id"))) last = e.getAsJsonObject();
        }
        return last;
    }

    /** Google Play's answer for a paid purchase of this product (what the store hands the billing library). */
    static Purchase purchase(String productId, String token) throws Exception {
        // Builds the purchase JSON by hand. orderId is "GPA." plus the token, so token "tok42"
        // gives "GPA.tok42". The package is the test app's, purchaseState is 0 for the paid state,
        // acknowledged is false, and the signature is "sig-" plus the token.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig-" + token);
    }

    // J56 buy SP: the top-up page lists the stand-in's packages; a tap creates the order; no store here, so nothing is paid
    @Test
    public void topUpCreatesOrderButStoreAbsentPaysNothing() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        // The starting score is kept so the last assertion can prove no SP moved.
        int before = u.get("score").getAsInt();
        Bundle b = new Bundle();
        // tabSelect 0 selects the package tab of screen 52.
        b.putInt("tabSelect", 0);
        AppDriver app = open(52, b);
        // The failure message carries the current screen, its texts and the backend log, showing
        // where the app ended if the package list never appeared.
        assertTrue(app.where() + app.texts() + BackendAddress.server().log, app.texts().contains("500"));
        assertTrue(app.texts().contains("20% Voucher"));
        app.tap("500");
        assertTrue(app.waitForText("Your Google Play Service is not connected, please check again.", 10000));
        // The order already exists when the not-connected message shows, so the tap created it
        // before any billing step.
        JsonObject o = order(u);
        assertEquals("sp_500", o.get("productId").getAsString());
        assertFalse(o.get("paid").getAsBoolean());
        // A non-empty discountCardId shows the listed voucher was attached to the order.
        assertFalse(o.get("discountCardId").getAsString().isEmpty());
        assertEquals(before, u.get("score").getAsInt());
    }

    // J56 Google Play reports the purchase of the order: the stand-in credits the SP once; the same purchase again is refused
    @Test
    public void reportedPurchaseCreditsOrderOnce() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        int before = u.get("score").getAsInt();
        Bundle b = new Bundle();
        b.putInt("tabSelect", 0);
        AppDriver app = open(52, b);
        app.tap("500");
        assertTrue(app.waitForText("Your Google Play Service is not connected, please check again.", 10000));
        // The order is fetched before the cache write because the ProductPay takes its orderNo.
        JsonObject o = order(u);
        // the store accepted the order (what toPay keeps once launchBillingFlow succeeds), then reports it paid
        BillingCache.put(RuntimeEnvironment.getApplication(), "BILLING_TEMP_PURCHASE_TOKEN_sp_500",
                new ProductPay(o.get("orderNo").getAsString(), "301", "sp_500", BillingClient.SkuType.INAPP, 1, null));
        // A nanoTime token keeps this purchase distinct from any other made in the same run.
        Purchase p = purchase("sp_500", "tok" + System.nanoTime());
        BillingResult okResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The same Purchase is delivered twice with response OK, here and below. Only the first
        // may credit SP.
        GoogleBilling.getInstance().onPurchasesUpdated(okResult, Collections.singletonList(p));
        // 1500 ms lets the crediting request and its screen update finish before the checks.
        app.waitFor(1500);
        // o is read again after the callback, so this relies on the backend updating that order
        // object in place.
        assertTrue(o.get("paid").getAsBoolean());
        assertEquals(before + 500, u.get("score").getAsInt());
        assertTrue(app.texts().toString(), app.texts().contains("Payment successful: 500 SP added."));
        // Looks for the voucher whose id is the order's discountCardId. If none matches, card
        // stays null and the next line fails with a NullPointerException.
        JsonObject card = null;
        for (JsonElement v : u.getAsJsonArray("vouchers")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(o.get("discountCardId").getAsString())) card = v.getAsJsonObject();
        }
        assertEquals(1, card.get("useStatus").getAsInt());
        GoogleBilling.getInstance().onPurchasesUpdated(okResult, Collections.singletonList(p));
        app.waitFor(1500);
        // The score is still before + 500, so the repeated purchase credited nothing.
        assertEquals(before + 500, u.get("score").getAsInt());
        // J64 the level help's "Top up 1 SP": 1 EXP for each SP bought, once; the level it reaches is the user's
        assertEquals(500, u.get("growValue").getAsInt());
        assertEquals(5, u.get("level").getAsInt());
    }
}
