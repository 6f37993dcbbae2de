// Stand-in for AdMob (com.google.android.gms.ads): an ad request (carries nothing here) and the "no fill" error code.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
