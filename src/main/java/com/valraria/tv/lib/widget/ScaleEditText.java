/*
 * An edit text that grows when it gains focus and shrinks back when it loses it. onFocusChanged
 * calls scaleOut on focus gain and scaleIn on focus loss, unless the public isKeep flag is set.
 * Each method runs a 200 ms animation of scaleX and scaleY between the fixed minimum and the
 * settable maximum.
 */
package com.valraria.tv.lib.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带有缩放功能的输入框
 */
public class ScaleEditText extends AppCompatEditText {

    private float SCALE_MIN_VALUE = 1f;
    /**
     * The default maximum of 1.1 makes the focused box 10% larger in each direction.
     */
    private float SCALE_MAX_VALUE = 1.1f;

    /**
     * Read on every focus change: while true, gaining or losing focus leaves the current scale
     * untouched.
     */
    public boolean isKeep = false;

    public ScaleEditText(Context context) {
        super(context);
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置放大后的尺寸比例
     *
     * @param value 尺寸比例数值
     */
    public void setSPRING_MAX_VALUE(float value) {
        // There is no range check, and only later animations use the new value. For example, 1.2
        // enlarges by 20%, while 0.9 makes scaleOut shrink the view.
        SCALE_MAX_VALUE = value;
    }

    /**
     * 放大
     */
    public void scaleOut() {
        // Both start values are explicit, so a view already at another scale jumps to 1 before
        // growing.
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ScaleEditText.this, "scaleY", SCALE_MIN_VALUE, SCALE_MAX_VALUE);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ScaleEditText.this, "scaleX", SCALE_MIN_VALUE, SCALE_MAX_VALUE);
        AnimatorSet animSet = new AnimatorSet();
        // with() starts both animators together, so width and height scale in step and the aspect
        // ratio is kept.
        animSet.play(scaleXAnim).with(scaleYAnim);
        animSet.setDuration(200);
        animSet.start();
    }

    /**
     * 缩小还原
     */
    public void scaleIn() {
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ScaleEditText.this, "scaleY", SCALE_MAX_VALUE, SCALE_MIN_VALUE);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ScaleEditText.this, "scaleX", SCALE_MAX_VALUE, SCALE_MIN_VALUE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXAnim).with(scaleYAnim);
        animSet.setDuration(200);
        animSet.start();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // This check comes after the super call, so normal focus handling still runs when scaling
        // is suppressed.
        if (isKeep)
            return;
        if (focused) {
            scaleOut();
        } else {
            scaleIn();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
