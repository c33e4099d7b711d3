/*
 * Every button starts with these fixed blue, dark-blue and grey fills and a 4 dp corner; the
 * library reads its own XML attributes for colours and radius, which this stub ignores.
 */
package com.deadline.statebutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the StateButton library's button (com.deadline.statebutton): a button whose
 * background is a rounded shape filled with the colour of its state (normal, pressed, disabled).
 */
public class StateButton extends Button {
    private final GradientDrawable mNormal = new GradientDrawable();
    private final GradientDrawable mPressed = new GradientDrawable();
    private final GradientDrawable mUnable = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 4 * context.getResources().getDisplayMetrics().density;
        mNormal.setColor(0xFF2196F3);
        mPressed.setColor(0xFF1565C0);
        mUnable.setColor(0xFFBDBDBD);
        for (GradientDrawable d : new GradientDrawable[]{mNormal, mPressed, mUnable}) {
            d.setCornerRadius(radius);
        }
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, mUnable);
        background.addState(new int[]{android.R.attr.state_pressed}, mPressed);
        background.addState(new int[]{}, mNormal);
        setBackground(background);
    }

    public void setNormalBackgroundColor(int color) {
        mNormal.setColor(color);
        invalidate();
    }
}
