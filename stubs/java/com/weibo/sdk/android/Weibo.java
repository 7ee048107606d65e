// Stand-in for the Weibo SDK's entry point: authorisation is granted on this machine, no login page.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {

    /** Lifetime of a granted token, in seconds (30 days). */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    private static Weibo instance;

    public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
        if (instance == null) {
            instance = new Weibo();
        }
        return instance;
    }

    /**
     * Grants a fresh token at once and hands it to the listener as the login page would.
     */
    public void authorize(Context context, WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString());
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        listener.onComplete(values);
    }
}
