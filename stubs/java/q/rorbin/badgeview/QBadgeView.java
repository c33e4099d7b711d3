package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): draws a red round badge with the
 * number (99+ above 99; a dot for a negative number; nothing for 0) over the bound view, at the
 * corner its gravity names.
 */
public class QBadgeView extends View implements Badge {
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mTextSize;
    private float mOffsetX;
    private float mOffsetY;
    private View mTarget;
    private final BadgeDrawable mDrawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        super(context);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        mTarget = targetView;
        // Clears every drawable already in the target's overlay and draws the badge there, so the
        // view tree stays as it is; the library instead moves the target into a container view
        // inside its parent.
        targetView.getOverlay().clear();
        targetView.getOverlay().add(mDrawable);
        update();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        update();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is kept; the library accepts only the combinations it lists and throws
        // IllegalStateException for others.
        mGravity = gravity;
        update();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        update();
        return this;
    }

    /** Moves the badge from its corner towards the middle of the view. */
    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        update();
        return this;
    }

    private void update() {
        if (mTarget != null) {
            mDrawable.setBounds(0, 0, mTarget.getWidth(), mTarget.getHeight());
            mTarget.invalidate();
        }
    }

    private String text() {
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    private class BadgeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0 || mTarget == null) return;
            Rect bounds = new Rect(0, 0, mTarget.getWidth(), mTarget.getHeight());
            mPaint.setTextSize(mTextSize);
            float radius = mBadgeNumber < 0 ? mTextSize / 3 : Math.max(mTextSize * 0.7f, mPaint.measureText(text()) / 2 + mTextSize / 3);
            float cx = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START || (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    ? bounds.left + radius + mOffsetX : bounds.right - radius - mOffsetX;
            float cy = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? bounds.bottom - radius - mOffsetY : bounds.top + radius + mOffsetY;
            mPaint.setColor(0xFFE84E40);
            canvas.drawCircle(cx, cy, radius, mPaint);
            if (mBadgeNumber > 0) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text(), cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
