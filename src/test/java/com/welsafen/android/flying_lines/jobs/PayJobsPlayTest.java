/*
 * Robolectric tests of the Google Play payment paths, with no store present. Pay screens are
 * opened through PayJobsTest.open, and the order the app creates is read from the server with
 * order(). The tests then feed BillingCache and the billing callbacks the purchase objects Play
 * would deliver, and check that the account is credited only when a completed purchase is
 * reported. The outcome is read from the account and order JSON, which the server changes in
 * place.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.PayJobsTest.open;
import static com.welsafen.android.flying_lines.jobs.PayJobsTest.order;
import static com.welsafen.android.flying_lines.jobs.PayJobsTest.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.view.MainActivity;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.BillingCache;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayJobsPlayTest {

    // J57 subscribe to VIP: the plan's order is created, the store is absent; once Google Play reports the subscription the
    // stand-in makes the account VIP; J57 upgrade VIP: the upgrade sheet orders the dearer plan
    @Test
    public void vipSubscriptionHonouredOnlyWhenReported() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        Bundle b = new Bundle();
        b.putInt("tabSelect", 2);
        // The Bundle's tabSelect picks which tab the opened pay screen starts on.
        AppDriver app = open(85, b);
        assertTrue(app.where() + app.texts(), app.texts().contains("Save more, Read more"));
        // Each tab title's colour must keep a contrast ratio above 3 against the indicator's
        // background colour.
        int ground = ((android.graphics.drawable.ColorDrawable) app.find("magic_indicator").getBackground()).getColor();
        for (String tab : new String[]{"Free VIP", "Purchased VIP"}) { // the selected tab's title and the other read on it
            int title = ((android.widget.TextView) app.find(tab)).getCurrentTextColor();
            assertTrue(tab, androidx.core.graphics.ColorUtils.calculateContrast(title, ground) > 3);
        }
        assertFalse(app.texts().toString(), app.texts().toString().contains("EXPIRE ON")); // no VIP bought yet
        assertFalse(app.texts().toString(), app.texts().toString().contains("Upgrade")); // nor an upgrade of it
        app.tap("tv_to_pay");
        app.waitFor(1000);
        JsonObject o = order(u);
        assertEquals("vip_month", o.get("productId").getAsString());
        // Creating the order alone leaves vip at 0, because no purchase has been reported yet.
        assertEquals(0, u.get("vip").getAsInt());
        // The cache entry, keyed by the product id, links the server's order number and goods id
        // 401 to the purchase. It must exist before onPurchasesUpdated runs, and the vipGoodsId of
        // 401 asserted below comes from it.
        BillingCache.put(RuntimeEnvironment.getApplication(), "BILLING_TEMP_PURCHASE_TOKEN_vip_month",
                new ProductPay(o.get("orderNo").getAsString(), "401", "vip_month", BillingClient.SkuType.SUBS, 1, null));
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The nanoTime token is new on every run, so the purchase is never treated as one already
        // seen.
        GoogleBilling.getInstance().onPurchasesUpdated(ok, Collections.singletonList(purchase("vip_month", "sub" + System.nanoTime())));
        app.waitFor(1500);
        assertTrue(o.get("paid").getAsBoolean());
        assertEquals(1, u.get("vip").getAsInt());
        assertEquals(401, u.get("vipGoodsId").getAsInt());
        // Expiry must lie more than 29 days after now.
        assertTrue(u.get("vipMembershipExpiryTimeMillis").getAsLong() > System.currentTimeMillis() + 29 * 86400000L);
        // the subscription was bought in this app: the upgrade sheet offers the dearer plan
        app.find("btn_upgrade_vip").performClick();
        app.waitFor(1000);
        app.tap("Upgrade VIP Now");
        app.waitFor(1000);
        // order(u) now returns the newer order, which is for vip_year.
        assertEquals("vip_year", order(u).get("productId").getAsString());
    }

    // J58 an interrupted top-up that Google Play still holds is recovered on reconnect: credited to the open order once; a
    // pending one is only recorded
    @Test
    public void interruptedPurchaseRecoveredPendingNot() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        // The score is recorded first, so a credit can be checked as an exact difference.
        int before = u.get("score").getAsInt();
        Bundle b = new Bundle();
        b.putInt("tabSelect", 0);
        AppDriver app = open(52, b);
        // Tapping the 500 option creates the open order that the recovery later pays.
        app.tap("500");
        app.waitFor(1000);
        app.tap("OK"); // the store's absence is told in a pop-up
        app.back();
        JsonObject o = order(u);
        MainActivity main = (MainActivity) app.activity();
        // what GoogleBilling.queryPurchases hands on for a purchase it finds unacknowledged: pending, then paid
        Purchase pending = new Purchase("{\"orderId\":\"GPA.p\",\"packageName\":\"x\",\"productId\":\"sp_500\",\"purchaseTime\":1,"
                + "\"purchaseState\":4,\"purchaseToken\":\"pend" + System.nanoTime() + "\",\"acknowledged\":false}", "sig");
        // replenishOrderRecord for a pending purchase only records its token in "payReplenished".
        // The order stays unpaid and the score unchanged.
        main.new MyBillingCallback().replenishOrderRecord(PayScoreType.UN_REPAIR,
                new ProductPay(pending, "sp_500", BillingClient.SkuType.INAPP, PayScoreType.UN_REPAIR.getType()));
        app.waitFor(1000);
        assertTrue(BackendAddress.server().state.list("payReplenished").toString().contains(pending.getPurchaseToken()));
        assertFalse(o.get("paid").getAsBoolean());
        assertEquals(before, u.get("score").getAsInt());
        Purchase paid = purchase("sp_500", "rec" + System.nanoTime());
        // completeOrderRecord with a finished purchase pays the open order and adds 500 to the
        // score once.
        main.new MyBillingCallback().completeOrderRecord(PayScoreType.UN_REPAIR,
                new ProductPay(paid, "sp_500", BillingClient.SkuType.INAPP, PayScoreType.UN_REPAIR.getType()));
        app.waitFor(1000);
        assertTrue(o.get("paid").getAsBoolean());
        assertEquals(before + 500, u.get("score").getAsInt());
    }
}
