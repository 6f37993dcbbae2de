/*
 * Runs as a Robolectric lifecycle plugin: before each test's Application is set up,
 * onSetupApplicationState resets the app's static singletons by reflection, starts a new
 * BackendServer on a free port unless -Dbackend.url names an address, and writes the address into
 * AppConfig's three address fields. server() hands the running server to AppDriver and the tests,
 * and signedIn() creates a user there and stores its tokens where the app reads its login. The
 * reset runs before the address is set, and a failure in either stops the setup with
 * IllegalStateException.
 */
package com.welsafen.android.flying_lines;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import io.reactivex.disposables.Disposable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Points the app at the backend stand-in before each Application starts: the address given by -Dbackend.url (the
 * start), else a fresh stand-in for each test, seeded anew, so that no test sees what another left behind.
 */
public class BackendAddress implements TestEnvironmentLifecyclePlugin {
    /**
     * Null until the first setup without backend.url; with backend.url set it stays null, and
     * AppDriver then skips its wait on requests in flight.
     */
    private static BackendServer server;

    /** The stand-in the running test talks to. */
    public static BackendServer server() {
        return server;
    }

    /** A fresh account in the stand-in (unique e-mail), signed in on this device as the login screen leaves it. */
    public static JsonObject signedIn(String name) {
        // nanoTime in the address keeps two users of one name apart within a run.
        JsonObject u = server().state.newUser(name.toLowerCase() + System.nanoTime() + "@mail.test", "secret1", name);
        // Writes the login_info keys the app reads for its login state, so the app starts signed
        // in without going through its login screen.
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication(), "login_info");
        sp.put("cache:is_login", true);
        sp.put("cache:token", u.get("accessToken").getAsString());
        sp.put("cache:refresh_token", u.get("refreshToken").getAsString());
        sp.put("cache:user_id", u.get("id").getAsString());
        sp.put("cache:user_score", u.get("score").getAsInt());
        return u;
    }

    /** The app's own singletons outlive a test in this JVM; a device starts each run in a new process. */
    private static void freshProcess() throws Exception {
        String helpers = "com.welsafen.android.flying_lines.reader.helper.";
        // RxBusTransport's private subscriptions map is read by reflection from its instance.
        Field subscriptions = RxBusTransport.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        Map<?, ?> owners = (Map<?, ?>) subscriptions.get(RxBusTransport.getInstance());
        // Each Disposable is disposed before the map is cleared, so subscribers from an earlier
        // test get no later events.
        for (Object d : owners.values()) ((Disposable) d).dispose();
        owners.clear();
        // The app's own activity stack still holds the earlier test's activities otherwise.
        AppManager.getAppManager().getActivityStack().clear();
        Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true); // earlier tests' activities are gone with their process: a night switch recreates none
        ((java.util.Collection<?>) delegates.get(null)).clear();
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Each listed static is nulled, or zeroed when it is a long, so the next access builds a
        // new instance or, for ClickUtils, no last click time is held; a renamed field fails the
        // setup with NoSuchFieldException.
        for (String[] f : new String[][]{{"com.selvenor.ui.DialogMaker", "sDialog"}, {"com.welsafen.android.flying_lines.util.MainHandler", "instance"},
                {"com.welsafen.android.flying_lines.reader.download.RxBus", "sInstance"},
                {"com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil", "ourInstance"},
                {"com.welsafen.android.flying_lines.view.bisdialog.MainDialogUtil", "ourInstance"},
                {"com.welsafen.billing.GoogleBilling", "mInstance"}, {"com.welsafen.android.flying_lines.util.PushUtils", "instance"},
                {"com.welsafen.android.flying_lines.view.newreader.SingleUnlockHelper", "instance"},
                {"com.welsafen.android.flying_lines.view.newreader.BatchUnlockDialogUtil", "instance"},
                {"com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils", "settingUtils"},
                {"com.welsafen.android.flying_lines.util.ClickUtils", "lastClickTime"}, {helpers + "DaoDbHelper", "sInstance"},
                {helpers + "BookDownloadHelper", "sInstance"}, {helpers + "BookNewRecordHelper", "sInstance"},
                {helpers + "CollBookHelper", "sInstance"}, {helpers + "ComicRecordHelper", "sInstance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            if (field.getType() == long.class) field.setLong(null, 0);
            else field.set(null, null);
        }
    }

    @Override
    public void onSetupApplicationState() {
        try {
            freshProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A set backend.url points the app at that address and starts no server.
        String url = System.getProperty("backend.url");
        if (url == null) {
            // The previous test's server is stopped before a new one starts; port 0 lets the
            // system pick a free port.
            if (server != null) server.stop();
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            url = server.url();
        }
        // All three addresses point at one server, so uploads and statistics reach it too.
        AppConfig.IP_ADDRESS = url;
        AppConfig.UPLOAD_ADDRESS = url;
        AppConfig.STATISTICS_ADDRESS = url;
    }
}
