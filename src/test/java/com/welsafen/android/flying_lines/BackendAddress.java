package com.welsafen.android.flying_lines;

import backend.BackendServer;
import com.welsafen.android.flying_lines.constants.AppConfig;
import java.io.IOException;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Points the app at the backend stand-in before each Application starts: the address given by -Dbackend.url (the
 * start), else a stand-in started once in this JVM (the tests).
 */
public class BackendAddress implements TestEnvironmentLifecyclePlugin {
    private static BackendServer server;

    /** The stand-in the tests talk to (started on first use). */
    public static BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onSetupApplicationState() {
        String url = System.getProperty("backend.url");
        if (url == null) url = server().url();
        AppConfig.IP_ADDRESS = url;
        AppConfig.UPLOAD_ADDRESS = url;
    }
}
