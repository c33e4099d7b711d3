/*
 * A circular image view that adds only the two constructors for creating it in code and from XML
 * layouts, where the inflater uses the (Context, AttributeSet) form. Both pass their arguments
 * straight to CircleImageView.
 */
package com.zenmelio.cashier.xmsx.cnlife.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvatec.cnlife.widget.CircleImageView;

/**
 * 收银模块的圆形头像
 */
public class CircleImageViewCashier extends CircleImageView {

    public CircleImageViewCashier(Context context) {
        super(context);
    }

    public CircleImageViewCashier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
