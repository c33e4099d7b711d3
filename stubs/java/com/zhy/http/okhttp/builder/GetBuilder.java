// Stand-in for okhttputils' GetBuilder: a GET whose params go into the query string.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    /**
     * Adds to params already set, unlike okhttputils, where params(map) replaces them.
     */
    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
