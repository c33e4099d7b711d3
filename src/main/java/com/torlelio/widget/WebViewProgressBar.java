/*
 * Wraps a ProgressBar for page loading. Start shows it at zero, each change sets the value and
 * hides the bar from 100 on, and destroy drops the reference so that later calls do nothing.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 网页加载进度：开始时显示，到 100 时隐藏
 */
public class WebViewProgressBar {
    private ProgressBar mProgressBar;

    public WebViewProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    public void onProgressStart() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
        }
    }

    public void onProgressChange(int newProgress) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(newProgress);
        mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    public void destroy() {
        mProgressBar = null;
    }
}
