// Stand-in for AdMob (com.google.android.gms.ads): an error with code, message and domain.
package com.google.android.gms.ads;

/**
 * Unlike AdMob's AdError, this stub keeps only the code, message and domain, with no cause.
 */
public class AdError {
    private final int mCode;
    private final String mMessage;
    private final String mDomain;

    public AdError(int code, String message, String domain) {
        mCode = code;
        mMessage = message;
        mDomain = domain;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDomain() {
        return mDomain;
    }

    @Override
    public String toString() {
        // Gives AdError{code=…, message=…, domain=…}, whereas AdMob's AdError gives its fields as
        // JSON text.
        return "AdError{code=" + mCode + ", message=" + mMessage + ", domain=" + mDomain + "}";
    }
}
