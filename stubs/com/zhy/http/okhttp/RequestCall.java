// Replacement of okhttputils for this project: one built POST (urlencoded, or multipart with files) sent through OkHttp, answering on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {

    /** A file added to the form: field name, file name and file. */
    public static class FileInput {
        final String name;
        final String fileName;
        final File file;

        public FileInput(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final List<FileInput> files;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(String url, Object tag, Map<String, String> params, List<FileInput> files) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.files = files;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    /**
     * Sends the request asynchronously. The callback methods run on the main thread: onResponse
     * with the body of a 2xx answer, otherwise onError (a timeout as SocketTimeoutException).
     * A null form key or value is refused here, on the caller's thread, with a NullPointerException
     * naming the field, as OkHttp refuses it.
     */
    public void execute(final StringCallback callback) {
        // Unlike okhttputils, no onBefore or onAfter call frames the request; only onResponse,
        // onError and inProgress are called.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(OkHttpUtils.target(url))
                .tag(tag)
                .post(body(callback, main))
                .build();
        OkHttpClient client = OkHttpUtils.client();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        fail(main, callback, call, new IOException("HTTP " + response.code() + " from " + call.request().url()));
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    fail(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body(StringCallback callback, Handler main) {
        // A form without files is not wrapped in ProgressBody, so inProgress never fires for it,
        // whereas okhttputils wraps the urlencoded body too.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<?, ?> e : params.entrySet()) {
                form.add(name(e.getKey()), value(e));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<?, ?> e : params.entrySet()) {
            multipart.addFormDataPart(name(e.getKey()), value(e));
        }
        for (FileInput f : files) {
            String type = URLConnection.guessContentTypeFromName(f.fileName);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(f.name, f.fileName, RequestBody.create(mediaType, f.file));
        }
        return new ProgressBody(multipart.build(), callback, main);
    }

    private String name(Object key) {
        if (key == null) {
            throw new NullPointerException("null form field name in request to " + url);
        }
        return key.toString();
    }

    private String value(Map.Entry<?, ?> e) {
        if (e.getValue() == null) {
            throw new NullPointerException("form field \"" + e.getKey() + "\" is null in request to " + url);
        }
        return e.getValue().toString();
    }

    private static void fail(Handler main, final StringCallback callback, final Call call, IOException e) {
        final IOException error;
        // Unlike okhttputils, which passes OkHttp's exception on unchanged, a plain
        // InterruptedIOException with message "timeout" is rewrapped as SocketTimeoutException,
        // keeping the original as its cause.
        if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)
                && "timeout".equals(e.getMessage())) {
            error = new SocketTimeoutException("timeout");
            error.initCause(e);
        } else {
            error = e;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, error, 0);
            }
        });
    }

    /** Reports upload progress (0..1, total bytes) to the callback on the main thread. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, StringCallback callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    written += count;
                    final float progress = total > 0 ? (float) written / total : 1f;
                    int percent = (int) (progress * 100);
                    // Posts only when the whole percent changes, so at most 101 reports per
                    // upload, where okhttputils reports after every write.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, 0);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
