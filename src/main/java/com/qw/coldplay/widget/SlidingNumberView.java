/*
 * Shows an integer as text. setNumber shows a value at once. animateToNumber rolls the shown value
 * from the stored number to the target over 800 ms with a ValueAnimator. Both calls cancel a
 * running roll before they change the text, and the stored number always holds the last value
 * asked for.
 */
package com.qw.coldplay.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 类描述：显示一个整数，animateToNumber 时数字滚动到新值
 */
public class SlidingNumberView extends AppCompatTextView {
    private int number;
    private ValueAnimator animator;

    public SlidingNumberView(Context context) {
        super(context);
    }

    public SlidingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 直接显示
     */
    public void setNumber(int number) {
        // Cancelling first stops a running roll's update listener from overwriting the text that
        // is set just below.
        if (animator != null) animator.cancel();
        this.number = number;
        setText(String.valueOf(number));
    }

    /**
     * The target value, also while the roll is still running.
     */
    public int getNumber() {
        return number;
    }

    /**
     * 从当前值滚动到 target
     */
    public void animateToNumber(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(number, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        // The target is stored before the roll starts. If 10→50 is rolling and animateToNumber(20)
        // is called, the new roll goes 50→20, not from the value on screen.
        number = target;
        animator.start();
    }
}
