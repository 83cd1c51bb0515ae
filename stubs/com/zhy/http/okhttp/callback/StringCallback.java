// Replacement of okhttputils for this project: callback of a request, called on the main thread with the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /** Upload progress of a request with files: progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
