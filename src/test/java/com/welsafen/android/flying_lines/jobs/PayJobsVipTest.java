/*
 * Covers the voucher and VIP screens. Each test signs in a user, opens an FgtActivity screen by id
 * through PayJobsTest.open, and acts on it. It then checks the user's backend record (vouchers,
 * vip flag, advance rights) together with the screen's texts. voucher() picks a voucher by type
 * code. right() builds an advance-read right that a test places on the user before the screen
 * loads.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.PayJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.view.FgtActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayJobsVipTest {

    /**
     * Returns the first voucher of the given type, or null if there is none. The tests pass 5 and
     * expect that voucher to be the free VIP card they just used.
     */
    static JsonObject voucher(JsonObject u, int type) {
        for (JsonElement v : u.getAsJsonArray("vouchers")) {
            if (v.getAsJsonObject().get("type").getAsInt() == type) return v.getAsJsonObject();
        }
        return null;
    }

    // J60 my vouchers: the usable ones are listed; using the free VIP card makes the account VIP and opens the VIP page;
    // the records then list it as used
    @Test
    public void myVouchersListsAndUsesVipCard() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        // Screen 68 is opened with no bundle and lists the usable vouchers.
        AppDriver app = open(68, null);
        assertTrue(app.where() + app.texts(), app.texts().contains("3-Day Free VIP"));
        assertTrue(app.texts().contains("SP Voucher"));
        // Climbs from the card's label to the RecyclerView's direct child, its row. This makes the
        // use button found belong to that voucher and not another row's.
        View row = app.find("3-Day Free VIP");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_voucher_use).performClick();
        app.waitFor(1000);
        assertEquals(1, voucher(u, 5).get("useStatus").getAsInt());
        // Using the card both marks it used and sets the account's vip flag to 1.
        assertEquals(1, u.get("vip").getAsInt());
        assertTrue(app.where(), app.where().contains("FreeVipFragment"));
        // Screen 69 shows the voucher records. The log check proves it asked for myBenefitsCard
        // with status=1.
        FgtActivity.startActivity(app.activity(), 69);
        app.settle(500);
        assertTrue(app.where() + app.texts(), app.texts().contains("3-Day Free VIP"));
        assertTrue(BackendAddress.server().log.toString().contains("myBenefitsCard?status=1"));
    }

    // J59 free VIP: the free VIP tab shows the 3-day card; using it gives 3 days of VIP; the used card can't be used again
    @Test
    public void freeVipCardGivesThreeDays() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        Bundle b = new Bundle();
        // tabSelect 1 opens screen 85 on its free VIP tab.
        b.putInt("tabSelect", 1);
        AppDriver app = open(85, b);
        assertFalse(app.activity().findViewById(R.id.tv_seven_vip_card_btn).isShown()); // no 7-day card
        app.tap("tv_three_vip_card_btn");
        // Besides both labels, no shown text may equal the literal "layout".
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("3-day cards you have:", "Cards to use:"))
                && !app.texts().contains("layout")); // the card dialog says what its two numbers are
        app.tap("tv_confirm");
        app.waitFor(1000);
        // The 3-day card is the type-5 voucher, now marked used.
        JsonObject card = voucher(u, 5);
        assertEquals(1, card.get("useStatus").getAsInt());
        assertEquals(1, u.get("vip").getAsInt());
        assertTrue(app.texts().toString(), app.texts().contains("3"));
        // Once the card is used, its row and its button are no longer shown, so it can't be used
        // again here.
        View row = app.activity().findViewById(R.id.ll_3_day_free_vip_card);
        assertFalse(row.isShown());
        assertFalse(app.activity().findViewById(R.id.tv_three_vip_card_btn).isShown());
    }

    // J61 advance-read privileges: the running rights are listed with their book; an expired one is not
    @Test
    public void advanceListsRunningRightsOnly() throws Exception {
        JsonObject u = BackendAddress.signedIn("Payer");
        // Two rights go on the user before the screen loads. Novel 102 has 2 chapters and expires
        // one day (86400000 ms) from now. Novel 103 has 1 chapter and expired a second ago.
        JsonArray rights = new JsonArray();
        rights.add(right(102, 2, System.currentTimeMillis() + 86400000L));
        rights.add(right(103, 1, System.currentTimeMillis() - 1000));
        u.add("firstLookRights", rights);
        AppDriver app = open(80, null);
        // Only the running right's book title appears, and the expired one's must be absent.
        assertTrue(app.where() + app.texts(), app.texts().contains("Second Spring"));
        assertFalse(app.texts().contains("Iron Meridian"));
    }

    /**
     * Builds one firstLookRights entry: novelId, chapterNumber and expiryTimeMillis in epoch
     * milliseconds.
     */
    static JsonObject right(int novelId, int chapters, long expiry) {
        JsonObject r = new JsonObject();
        r.addProperty("novelId", novelId);
        r.addProperty("chapterNumber", chapters);
        r.addProperty("expiryTimeMillis", expiry);
        return r;
    }
}
