/*
 * Exit animation, 600 ms long, that slides a view 250 dp to the right while fading it from opaque
 * to invisible, the reverse of SlideRightEnter's movement.
 */
package com.xm.qwb.dialog.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

/**
 * 向右边滑出
 */
public class SlideRightExit extends BaseAnimatorSet {
    public SlideRightExit() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 250 * dm.density),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
