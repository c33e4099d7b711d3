/*
 * Builds and plays a property animation on a view. start resets the view's transform, makes a
 * fresh AnimatorSet, lets the subclass's setAnimation fill it, then applies the stored duration,
 * interpolator, delay and listener before starting it. The fluent setters only store values, and
 * playOn reads them when it runs, so settings changed between plays apply to the next play.
 */
package com.xm.qwb.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 弹窗的进出动画：子类在setAnimation里把动画放进animatorSet
 */
public abstract class BaseAnimatorSet {
    /** 动画时长（毫秒） */
    protected long duration = 500;
    /**
     * Replaced by a new set on every start, so setAnimation always fills an empty set and never
     * adds to animators left from an earlier play.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Interpolator interpolator;
    private long delay;
    private AnimatorListener listener;

    public abstract void setAnimation(View view);

    /**
     * The reset comes first so a view left faded, scaled or shifted by a previous animation starts
     * from alpha 1, scale 1 and no translation or rotation.
     */
    protected void start(final View view) {
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        // Set after setAnimation so this one duration overrides the durations of the animators the
        // subclass just added.
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (delay > 0) {
            animatorSet.setStartDelay(delay);
        }
        if (listener != null) {
            // Forwards each platform callback to the listener field as it stands when the callback
            // fires.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(animator);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    listener.onAnimationRepeat(animator);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(animator);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Public and static so a dialog with no show animation can still clear transforms left behind
     * by an earlier dismiss animation.
     */
    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet delay(long delay) {
        this.delay = delay;
        return this;
    }

    public BaseAnimatorSet interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BaseAnimatorSet listener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        start(view);
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationRepeat(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);
    }
}
