// Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: a POST with the params as a form body.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    protected Request request() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet())
            if (e.getKey() != null && e.getValue() != null) body.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).tag(tag).post(body.build()).build();
    }
}
