/*
 * Pops a view in over 700 ms: both scales rise from 0.3, dip from 0.9 to 0.8, then settle at 1.0,
 * while alpha fades from 0.2 to 1.0.
 */
package com.xm.qwb.dialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class Jelly extends BaseAnimatorSet{

  {
    duration = 700;
  }
  @Override
  public void setAnimation(View view) {
    animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1.0f),
            ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 0.5f, 0.9f, 0.8f, 0.9f, 1.0f),
            ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1.0f)
    );
  }
}
