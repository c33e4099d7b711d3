/*
 * Enter animation, 600 ms long, that slides a view in from 250 dp to its right while fading it
 * from 20% to full opacity; at density 3 it starts 750 px to the right.
 */
package com.xm.qwb.dialog.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

/**
 * 从右边滑入
 */
public class SlideRightEnter extends BaseAnimatorSet {
    public SlideRightEnter() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 250 * dm.density, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
