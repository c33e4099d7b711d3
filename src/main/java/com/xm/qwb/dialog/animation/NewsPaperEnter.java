/*
 * Spins a view in: it grows from 0.1 to full scale and fades in while rotation unwinds three turns
 * from 1080 to 0 degrees, with no duration set here.
 */
package com.xm.qwb.dialog.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class NewsPaperEnter extends BaseAnimatorSet {

  @Override
  public void setAnimation(View view) {
    animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1.0f),
            ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f,1.0f),
            ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(view, "rotation", 1080.0f,720.0f,360.0f,0.0f)
    );
  }
}
