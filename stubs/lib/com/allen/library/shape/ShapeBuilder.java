/*
 * Stand-in for the SuperTextView library's shape builder, which no registry serves; written from
 * this app's callers. into() sets a background in the pressed colour while pressed and the normal
 * colour otherwise, keeping the corner radius of the view's first background shape.
 */
package com.allen.library.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class ShapeBuilder {
    private int mPressedColor;
    private int mNormalColor;
    private float mCornersRadius = -1;

    public ShapeBuilder setShapeSelectorPressedColor(int color) {
        mPressedColor = color;
        return this;
    }

    public ShapeBuilder setShapeSelectorNormalColor(int color) {
        mNormalColor = color;
        return this;
    }

    public void into(View view) {
        if (mCornersRadius < 0) {
            Drawable background = view.getBackground() == null ? null : view.getBackground().getCurrent();
            mCornersRadius = background instanceof GradientDrawable ? ((GradientDrawable) background).getCornerRadius() : 0;
        }
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, shape(mPressedColor));
        selector.addState(new int[]{}, shape(mNormalColor));
        view.setBackground(selector);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(mCornersRadius);
        return shape;
    }
}
