/*
 * A MagicIndicator title that changes colour through its parent class and also scales between
 * mMinScale and 1 as the pager moves. onEnter grows the title and onLeave shrinks it, each driven
 * by its percent.
 */
package com.qw.coldplay.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 类描述：颜色渐变并缩放的 tab 标题，未选中时缩到 mMinScale，选中时为 1
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With mMinScale 0.75 and enterPercent 0.5, the scale is 0.75 + 0.25 × 0.5 = 0.875. It
        // reaches 1 when fully entered.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With leavePercent 0.5, the scale is 1 − 0.25 × 0.5 = 0.875. It reaches mMinScale when
        // fully left.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setMinScale(float minScale) {
        // The new minimum takes effect on the next onEnter or onLeave call.
        mMinScale = minScale;
    }
}
