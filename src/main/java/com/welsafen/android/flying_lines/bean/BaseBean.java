/*
 * Shared envelope that every response bean here extends, each adding its own data field beside
 * status, message and the two dialog payloads read through getData1 and getCollectionData.
 */
package com.welsafen.android.flying_lines.bean;

/** Response envelope: status (200 = success), message, and the optional task/reward dialog payloads. */
public class BaseBean {
    private int status;
    private String message;
    private DialogDataBean data1;
    private CollectionData collectionData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DialogDataBean getData1() {
        return data1;
    }

    public CollectionData getCollectionData() {
        return collectionData;
    }

    @Override
    public String toString() {
        return "BaseBean{status=" + status + ", message='" + message + "'}";
    }
}
