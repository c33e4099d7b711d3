/*
 * Shakes a view sideways for one second: translationX from -10 to 10 under CycleInterpolator(5)
 * runs five sine cycles, swinging between -30 and 10 and ending at -10.
 */
package com.xm.qwb.dialog.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

public class ShakeHorizontal extends BaseAnimatorSet {

  {
    this.duration = 1000;
  }
  @Override
  public void setAnimation(View view) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -10, 10);
    animator.setInterpolator(new CycleInterpolator(5));
    animatorSet.playTogether(animator);
  }
}
