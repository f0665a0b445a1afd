// Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: the common part of the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return self();
    }

    /**
     * This copies the map, so a null map throws and later edits to it aren't sent; OkHttpUtils
     * keeps the caller's map itself.
     */
    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    protected abstract Request request();

    public RequestCall build() {
        return new RequestCall(request(), id);
    }
}
