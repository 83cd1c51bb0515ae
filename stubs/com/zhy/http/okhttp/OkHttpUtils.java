// Replacement of okhttputils for this project: entry point of every request; all calls share one OkHttpClient, and system property "api.base" redirects them.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sClient;
    private static OkHttpUtils sInstance;

    /**
     * The client argument is not used: every call goes through the one shared client, so that
     * cancelTag on any instance reaches the calls made through {@link #post()}.
     */
    public OkHttpUtils(OkHttpClient client) {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils(null);
        }
        return sInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Cancels every queued or running call whose request was tagged with tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * Trims url and, when system property "api.base" is set (e.g. http://127.0.0.1:43210),
     * replaces its scheme, host and port by that base, keeping the path and query.
     */
    static String target(String url) {
        String trimmed = url.trim();
        String base = System.getProperty("api.base");
        if (base == null || base.trim().isEmpty()) {
            return trimmed;
        }
        HttpUrl parsed = HttpUrl.parse(trimmed);
        if (parsed == null) {
            return trimmed;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String query = parsed.encodedQuery();
        return base + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }
}
