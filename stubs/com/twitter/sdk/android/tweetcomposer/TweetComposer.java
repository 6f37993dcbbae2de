// Stand-in for Twitter Kit (com.twitter.sdk.android.tweetcomposer): a tweet is offered to other apps as an ACTION_SEND text intent.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private final Context mContext;
        private URL mUrl;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(URL url) {
            mUrl = url;
            return this;
        }

        /**
         * Goes to any app that takes plain text, not, as in Twitter Kit, to the Twitter composer
         * or a browser web intent.
         */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, mUrl == null ? "" : mUrl.toString());
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No app takes text shares on this device.
            }
        }
    }
}
