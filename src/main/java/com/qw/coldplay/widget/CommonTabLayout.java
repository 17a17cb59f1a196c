/*
 * Subclasses FlycoTabLayout's CommonTabLayout without changing behaviour. The three constructors
 * forward to the forms used by code and by XML inflation.
 */
package com.qw.coldplay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 类描述：底部 / 顶部 tab 栏，即 FlycoTabLayout 的 CommonTabLayout
 */
public class CommonTabLayout extends com.flyco.tablayout.CommonTabLayout {

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
