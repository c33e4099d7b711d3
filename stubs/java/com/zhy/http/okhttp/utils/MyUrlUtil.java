// Stand-in for the app maker's okhttputils addition MyUrlUtil: gives the address that a page or image
// URL is really fetched from. Like OkHttpUtils' client, an address whose host is not loopback goes to
// the server of the qwb.server setting (path, query and fragment kept); clearUrl forgets the
// addresses worked out so far, so that a changed setting (another company's server) takes effect.
package com.zhy.http.okhttp.utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class MyUrlUtil {

    private static final Map<String, String> urls = new HashMap<>();

    public static synchronized String getUrl(String url) {
        if (url == null) {
            return null;
        }
        String mapped = urls.get(url);
        if (mapped == null) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // Local files, resource names and other non-http addresses stay as they are.
            mapped = httpUrl == null ? url : OkHttpUtils.mapToServer(httpUrl).toString();
            urls.put(url, mapped);
        }
        return mapped;
    }

    public static synchronized void clearUrl() {
        urls.clear();
    }
}
