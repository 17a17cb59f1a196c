/*
 * Stand-in for the ShadowLayout library's ShadowLayout, which no registry serves; written from this
 * app's callers. A FrameLayout that draws its children (no shadow).
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
