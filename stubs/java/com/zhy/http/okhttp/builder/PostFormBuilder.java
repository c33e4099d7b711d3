// Stand-in for okhttputils' PostFormBuilder: a POST of form fields, sent as multipart form data when
// files are added (each under its field name, with the file's own name).
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /**
     * Each entry is a field name and the file sent under it.
     */
    public PostFormBuilder files(Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                addFile(file.getKey(), file.getValue());
            }
        }
        return this;
    }

    /**
     * The library's addFile takes a field name, a file name and the file, and its files takes a
     * field name and a map from file name to file; here the file name is always file.getName().
     */
    public PostFormBuilder addFile(String name, File file) {
        if (file != null) {
            files.add(new AbstractMap.SimpleEntry<>(name, file));
        }
        return this;
    }

    /**
     * Every file goes under the same field name.
     */
    public PostFormBuilder addFiles(String name, List<File> files) {
        if (files != null) {
            for (File file : files) {
                addFile(name, file);
            }
        }
        return this;
    }

    @Override
    public Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Map.Entry<String, File> file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        }
        // No upload progress is reported here, whereas the library wraps the form body so that the
        // callback's inProgress receives upload progress.
        return requestBuilder().url(url).post(body).build();
    }
}
