/*
 * Stand-in for the SuperTextView library's SuperTextView, which no registry serves; written from
 * this app's callers. A layout with one centred text (android:text, android:textColor,
 * android:textSize and android:drawableLeft in XML set it) and a pressed/normal background made by
 * its shape builder.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeBuilder;

public class SuperTextView extends RelativeLayout {
    // Read from the XML; obtainStyledAttributes wants the ids in ascending order.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.text, android.R.attr.drawableLeft};
    private final TextView mCenterTextView;
    private final ShapeBuilder mShapeBuilder = new ShapeBuilder();

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTextView = new TextView(context);
        mCenterTextView.setGravity(Gravity.CENTER);
        mCenterTextView.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        if (a.hasValue(0)) mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        if (a.hasValue(1)) mCenterTextView.setTextColor(a.getColorStateList(1));
        mCenterTextView.setText(a.getText(2));
        setCenterTvDrawableLeft(a.getDrawable(3));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mCenterTextView, params);
    }

    public SuperTextView setCenterString(CharSequence string) {
        mCenterTextView.setText(string);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        mCenterTextView.setTextColor(color);
        return this;
    }

    /** Null clears the drawable. */
    public SuperTextView setCenterTvDrawableLeft(@Nullable Drawable drawable) {
        mCenterTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public ShapeBuilder getShapeBuilder() {
        return mShapeBuilder;
    }
}
