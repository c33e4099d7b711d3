/*
 * Base class for the dialogs: it wraps the subclass's view in two layouts, sizes it from screen
 * ratios and plays optional show and dismiss animations. The constructor sets up a titleless,
 * transparent, dimmed window. onCreate runs once and calls onCreateView and onViewCreated, then
 * builds the wrappers; onStart runs on every show and calls setUiBeforShow, applies the size and
 * plays the show animation. dismiss plays the dismiss animation and closes the window when it ends
 * or is cancelled, and touches and Back are swallowed while either animation runs.
 */
package com.xm.qwb.dialog.dialog.widget.base;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.xm.qwb.dialog.animation.BaseAnimatorSet;

/**
 * 弹窗的基类：子类在onCreateView里给出内容，在setUiBeforShow里设置控件；
 * 宽高按屏幕比例，可设进出动画和背景变暗
 */
public abstract class BaseDialog<T> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** 点外面是否关闭 */
    protected boolean mCancel;
    /** 宽度占屏幕比例，0表示自适应 */
    protected float mWidthScale = 1;
    /** 高度占屏幕比例，0表示自适应 */
    protected float mHeightScale;
    /**
     * Outer layout that fills the window in the default style, so taps outside the content land on
     * it.
     */
    protected LinearLayout mLlTop;
    /**
     * Inner wrapper whose size onStart sets; both animations play on it.
     */
    protected LinearLayout mLlControlHeight;
    protected View mOnCreateView;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mIsShowAnim;
    private boolean mIsDismissAnim;
    /**
     * Full screen height in pixels, set in onCreate; heightScale is a fraction of this value.
     */
    protected float mMaxHeight;
    private boolean mIsPopupStyle;

    public BaseDialog(Context context) {
        super(context);
        setDialogTheme();
        mContext = context;
    }

    /**
     * @param isPopupStyle 是否是popup的样式（不占满全屏）
     */
    public BaseDialog(Context context, boolean isPopupStyle) {
        this(context);
        mIsPopupStyle = isPopupStyle;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** 内容 */
    public abstract View onCreateView();

    public void onViewCreated(View inflate) {
    }

    /** 显示前设置控件（监听等） */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mMaxHeight = mDisplayMetrics.heightPixels;

        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(Gravity.CENTER);

        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);

        mOnCreateView = onCreateView();
        mLlControlHeight.addView(mOnCreateView);
        mLlTop.addView(mLlControlHeight);
        onViewCreated(mOnCreateView);

        if (mIsPopupStyle) {
            setContentView(mLlTop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The default style sizes the outer layout to the whole screen so that a tap anywhere
            // outside the content reaches mLlTop.
            setContentView(mLlTop, new ViewGroup.LayoutParams(mDisplayMetrics.widthPixels, (int) mMaxHeight));
        }

        mLlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancel) {
                    dismiss();
                }
            }
        });
        // Making the content clickable lets it consume its own taps, so a tap inside it never
        // reaches mLlTop's listener and closes the dialog.
        mOnCreateView.setClickable(true);
    }

    /**
     * 每次显示时：设置控件，按比例设宽高，播放进入动画
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, after onCreate has built the views, so subclasses can push into them
        // any values their setters changed since the last show.
        setUiBeforShow();

        int width;
        // 0 means WRAP_CONTENT; any other value is a fraction of the screen width, truncated, so
        // 0.88 on a 1080 px screen gives 950 px.
        if (mWidthScale == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            width = (int) (mDisplayMetrics.widthPixels * mWidthScale);
        }
        int height;
        if (mHeightScale == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (mHeightScale == 1) {
            // A scale of exactly 1 uses mMaxHeight directly, without a float multiply.
            height = (int) mMaxHeight;
        } else {
            height = (int) (mMaxHeight * mHeightScale);
        }
        mLlControlHeight.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // The listener only tracks whether the animation is running, so dispatchTouchEvent and
        // onBackPressed can ignore input meanwhile.
        if (mShowAnim != null) {
            mShowAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mIsShowAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mIsShowAnim = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mIsShowAnim = false;
                }
            }).playOn(mLlControlHeight);
        } else {
            // With no show animation, this clears any fade or offset left by an earlier dismiss
            // animation, so the view appears in its normal place.
            BaseAnimatorSet.reset(mLlControlHeight);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Stored here because the full-window mLlTop receives outside taps itself and must know
        // whether to dismiss.
        this.mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 按 Gravity 和偏移显示（如 Gravity.TOP, 0, 100：顶部往下 100 像素）
     */
    public void showAtLocation(int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        show();
    }

    @Override
    public void dismiss() {
        // Animates only when a dismiss animation is set, the views exist and the dialog is
        // showing; otherwise the dialog closes at once.
        if (mDismissAnim != null && mLlControlHeight != null && isShowing()) {
            mDismissAnim.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mIsDismissAnim = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mIsDismissAnim = false;
                    // Closing waits for the animation to end or be cancelled, so the window stays
                    // up until the animation is done.
                    superDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mIsDismissAnim = false;
                    superDismiss();
                }
            }).playOn(mLlControlHeight);
        } else {
            superDismiss();
        }
    }

    /** 不要动画直接关闭 */
    public void superDismiss() {
        // Skips dismiss's animation; the animation callbacks use it so that closing does not call
        // dismiss again.
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so taps during an animation neither close the dialog
        // nor reach its views.
        if (mIsDismissAnim || mIsShowAnim) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (mIsDismissAnim || mIsShowAnim) {
            return;
        }
        super.onBackPressed();
    }

    /** 宽度占屏幕比例 */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return (T) this;
    }

    /** 高度占屏幕比例 */
    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    /** 背景是否变暗 */
    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean isDimEnabled) {
        if (isDimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
