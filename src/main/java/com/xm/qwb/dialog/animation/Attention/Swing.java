/*
 * Rocks a view for one second: rotation steps through 0, 10, -10, 6, -6, 3, -3, 0 degrees, each
 * swing smaller and ending upright, while alpha stays at 1.
 */
package com.xm.qwb.dialog.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

/**
 * Swing效果，摇摆
 */
public class Swing extends BaseAnimatorSet {

  {
    duration = 1000;
  }
    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1, 1, 1, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)
        );
    }
}
