/*
 * Routes each click either to OnMoreClick or, when it comes too soon after the last accepted
 * click, to OnMoreErrorClick.
 */
package com.torlelio.listener;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔不到1秒的，后面的不算；子类在OnMoreClick里处理点击
 */
public abstract class OnNoMoreClickListener implements View.OnClickListener {

    /** 两次点击的最小间隔（毫秒） */
    public static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; rejected clicks don't
        // update it, so after an accepted click at 1000 ms, one at 1500 is rejected and one at
        // 2000 passes.
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            OnMoreClick(v);
        } else {
            OnMoreErrorClick();
        }
    }

    protected abstract void OnMoreClick(View view);

    /** 点得太快 */
    protected void OnMoreErrorClick() {
    }
}
