// Stand-in for the Weibo SDK's statuses API: posts are checked and kept on this machine, nothing is sent.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

    /** Texts posted so far; the service refuses to post the same text twice. */
    private static final List<String> posted = new ArrayList<String>();

    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        post(content, null, lat, lon, listener);
    }

    public void upload(String content, String file, String lat, String lon, RequestListener listener) {
        if (!new File(file).isFile()) {
            listener.onIOException(new FileNotFoundException(file));
            return;
        }
        post(content, file, lat, lon, listener);
    }

    private void post(String content, String file, String lat, String lon, RequestListener listener) {
        // Error codes as the service gives them: 21327 expired token, 20012 text over 140
        // characters, 20019 the same text again.
        if (token == null || !token.isSessionValid()) {
            listener.onError(new WeiboException("expired_token", 21327));
            return;
        }
        if (content.length() > 140) {
            listener.onError(new WeiboException("text too long", 20012));
            return;
        }
        synchronized (posted) {
            if (posted.contains(content)) {
                listener.onError(new WeiboException("repeated weibo text", 20019));
                return;
            }
            posted.add(content);
        }
        String status = "{\"id\":" + System.currentTimeMillis() + ",\"text\":" + JSONObject.quote(content)
                + ",\"lat\":" + JSONObject.quote(lat) + ",\"long\":" + JSONObject.quote(lon)
                + (file != null ? ",\"pic\":" + JSONObject.quote(new File(file).getName()) : "") + "}";
        listener.onComplete(status);
    }
}
