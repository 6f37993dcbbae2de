/*
 * Enum of client codes, ANDROID for 1 and IOS for 2, looked up through getInstance.
 */
package com.welsafen.android.flying_lines.bean;

/** Store client a purchase was made on, as the backend's int "client" code: the app sends devicetype 1 for itself. */
public enum Client {
    ANDROID(1), IOS(2);

    private final int value;

    Client(int value) {
        this.value = value;
    }

    /** Returns the client for the code, or null for an unknown code. */
    public static Client getInstance(int value) {
        for (Client client : values()) {
            if (client.value == value) {
                return client;
            }
        }
        return null;
    }
}
