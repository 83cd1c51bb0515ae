// Replacement of okhttputils for this project: collects the url, tag, form fields and files of a POST; each build() takes a snapshot.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder {

    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<RequestCall.FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Adds every entry of params to the form fields. */
    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Makes the request multipart, with file sent as field name. */
    public PostFormBuilder addFile(String name, String fileName, File file) {
        files.add(new RequestCall.FileInput(name, fileName, file));
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, tag, new LinkedHashMap<>(params), new ArrayList<>(files));
    }
}
