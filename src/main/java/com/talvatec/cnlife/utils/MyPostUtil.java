/*
 * Builds a multipart form POST with the OkHttpUtils wrapper. pS and pF collect text fields and
 * files in insertion order. post sends them and hands the response body to the listener with the
 * caller's tag, or null on error.
 */
package com.talvatec.cnlife.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提交表单：pS 放文字，pF 放文件，post 提交后把返回的 json 交给监听（失败时为 null）
 */
public class MyPostUtil {
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public interface OnJsonResultListener {
		void returnJsonResult(String json, int tag);
	}

	public MyPostUtil pS(String key, String value) {
		// A null value is sent as "" instead of being dropped. A repeated key replaces the earlier
		// value but keeps its original position in the LinkedHashMap.
		params.put(key, value == null ? "" : value);
		return this;
	}

	public MyPostUtil pF(String key, File file) {
		// A null file is skipped silently, so the field is simply absent from the request.
		if (file != null) {
			files.put(key, file);
		}
		return this;
	}

	/**
	 * @param tag        返回时交给监听，区分是哪个请求
	 * @param showDialog 提交时显示加载中
	 */
	public void post(String url, final OnJsonResultListener listener, final int tag, Context context, boolean showDialog) {
		PostFormBuilder builder = OkHttpUtils.post().url(url).params(params);
		for (Map.Entry<String, File> entry : files.entrySet()) {
			builder.addFile(entry.getKey(), entry.getValue());
		}
		// The context is passed only when showDialog is true, and null otherwise. The callbacks
		// report the captured tag rather than reading the id back.
		builder.id(tag).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (listener != null) {
					// A failed request reports null, so every listener must check for a null json
					// before parsing.
					listener.returnJsonResult(null, tag);
				}
			}

			@Override
			public void onResponse(String response, int id) {
				if (listener != null) {
					listener.returnJsonResult(response, tag);
				}
			}
		}, showDialog ? context : null);
	}
}
