/*
 * Base for sheets anchored to the bottom of the screen. It installs 300 ms slide-up show and
 * slide-down dismiss animations, which a subclass or caller can replace through showAnim and
 * dismissAnim, and it moves the content to the bottom on every show.
 */
package com.xm.qwb.dialog.dialog.widget.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

/**
 * 从底部弹出的弹窗（宽度占满屏幕）
 */
public abstract class BottomBaseDialog<T> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Overrides the CENTER gravity set in onCreate; this runs on each start, after the base
        // class has sized the content.
        mLlTop.setGravity(Gravity.BOTTOM);
    }

    private static class SlideBottomEnter extends BaseAnimatorSet {
        SlideBottomEnter() {
            duration = 300;
        }

        @Override
        public void setAnimation(View view) {
            // Uses the full screen height, so the content starts below the visible area whatever
            // its own height.
            float height = view.getResources().getDisplayMetrics().heightPixels;
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", height, 0));
        }
    }

    private static class SlideBottomExit extends BaseAnimatorSet {
        SlideBottomExit() {
            duration = 300;
        }

        @Override
        public void setAnimation(View view) {
            float height = view.getResources().getDisplayMetrics().heightPixels;
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, height));
        }
    }
}
