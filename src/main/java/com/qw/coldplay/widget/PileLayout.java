/*
 * A ViewGroup that lays its visible children out left to right in one row, each one overlapping
 * the previous by pileWidth. Children are drawn in order, so later ones appear on top. onMeasure
 * and onLayout use the same offset rule, and the layout-param overrides guarantee every child
 * carries MarginLayoutParams, which both passes cast to.
 */
package com.qw.coldplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：点赞头像堆叠，子 View 排成一行，后一个压住前一个的一部分
 */
public class PileLayout extends ViewGroup {
    // 相邻头像重叠的宽度
    private final int pileWidth;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp rounded to pixels. For example, at density 2 this is 20px.
        pileWidth = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped and do not increase count, so the first visible child
            // never gets the overlap subtracted.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // For three 40px children without margins and pileWidth 20, this gives 40 + 20 + 20 =
            // 80.
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin - (count > 0 ? pileWidth : 0);
            // The height is the tallest child including its vertical margins. Children are all
            // top-aligned.
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            count++;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize trims the size to an AT_MOST limit or uses an EXACTLY size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // The next child starts pileWidth before this child's right edge. With 40px children
            // and pileWidth 20, the lefts are 0, 20 and 40 plus the left padding.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin - pileWidth;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML child attributes are parsed into MarginLayoutParams so the margin casts hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params that are not margin params are rejected and rebuilt through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
