/*
 * Turns on JavaScript for this WebView and adds two bridge helpers. addJavascriptObject registers
 * a Java object under a name that page scripts can call, falling back to DEFAULT_NAMESPACE when
 * the namespace is null. callHandler builds and runs a script that calls a global function on the
 * page.
 */
package com.torlelio.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.WebView;

/**
 * 与网页互调的 WebView：addJavascriptObject 让网页调用原生方法，callHandler 调用网页的方法
 */
public class MyWebView extends WebView {
    /**
     * 不给命名空间时网页用的对象名
     */
    public static final String DEFAULT_NAMESPACE = "_dsbridge";

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace == null ? DEFAULT_NAMESPACE : namespace);
    }

    /**
     * 调用网页的 window.method(args...)
     */
    public void callHandler(String method, Object[] args) {
        // The window.m&&window.m(...) guard makes the call do nothing when the page lacks the
        // function. For example, method "show" with args 1 and "a" gives
        // window.show&&window.show(1,"a").
        StringBuilder script = new StringBuilder("window.").append(method).append("&&window.").append(method).append("(");
        // A null args array yields a call with no arguments.
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                script.append(",");
            }
            // Each argument is written as JSON, so strings arrive quoted and objects arrive as
            // object literals.
            script.append(JSON.toJSONString(args[i]));
        }
        script.append(")");
        // The null callback discards whatever the script returns.
        evaluateJavascript(script.toString(), null);
    }
}
