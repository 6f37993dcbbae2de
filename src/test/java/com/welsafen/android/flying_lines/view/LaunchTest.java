/*
 * Runs the app from its launcher start to the main screen and checks the Home tab's content and
 * the tourist login in the server log. It then seeds a splash ad and launches again to check that
 * the ad's Skip appears and that a click on the picture opens the book page.
 */
package com.welsafen.android.flying_lines.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    // J01 open the app, J06 land on the main screen with the Home tab filled from the backend
    @Test
    public void splashLeadsToMainWithHomeBooks() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        assertEquals("MainActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().contains("The Lantern Road"));
        // A first start with no stored login registers as a tourist.
        assertTrue(BackendAddress.server().log.contains("POST /user/tourist"));
        com.google.gson.JsonObject ad = new com.google.gson.JsonObject(); // the day's ad: a book's page
        ad.addProperty("imageUrl", com.welsafen.android.flying_lines.constants.AppConfig.IP_ADDRESS + "/covers/102.png");
        ad.addProperty("jumpType", "4");
        // With jump type "4" and config "102", a click on the picture opens the book page for 102.
        ad.addProperty("jumpConfig", "102");
        BackendAddress.server().state.seed.add("splash", ad);
        app.launch(); // a later start waits on the splash for its ad; the ad's Skip is not shown before it
        assertEquals("SplashActivity", app.where());
        assertFalse(app.texts().toString(), app.texts().contains("Skip"));
        app.waitFor(2000); // the picture loads and shows with its Skip, long before the 8 s timeout
        // "Skip " with its space only matches once more text follows the label.
        assertTrue(app.texts().toString(), app.texts().toString().contains("Skip "));
        app.find("iv_splash_img").performClick();
        app.waitFor(300);
        assertTrue(app.where(), app.where().startsWith("NewBookDetailsActivity"));
    }
}
