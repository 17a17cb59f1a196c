/*
 * Stand-in for the MagicIndicator library's LinePagerIndicator, which no registry serves; written
 * from this app's callers. It draws a rounded line at the bottom under the current title and moves
 * it towards the next title as the offset grows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0; // line as wide as the title
    public static final int MODE_EXACTLY = 2;    // line of the given width, centred on the title

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = Arrays.asList(Color.BLACK);
    private List<Rect> mBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) mColors = Arrays.asList(colors);
        invalidate();
    }

    /** Shapes how the line's right edge follows the offset (the left edge follows it linearly). */
    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBounds.isEmpty()) return;
        Rect current = mBounds.get(Math.max(0, Math.min(mPosition, mBounds.size() - 1)));
        Rect next = mBounds.get(Math.max(0, Math.min(mPosition + 1, mBounds.size() - 1)));
        float currentLeft = left(current), nextLeft = left(next);
        float currentRight = currentLeft + width(current), nextRight = nextLeft + width(next);
        float left = currentLeft + (nextLeft - currentLeft) * mOffset;
        float right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(mOffset);
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        // The colour comes from the position alone, so with several colours the line jumps from
        // one to the next; the library's LinePagerIndicator blends the current and next colour by
        // the offset.
        mPaint.setColor(mColors.get(Math.abs(mPosition) % mColors.size()));
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private float width(Rect title) {
        return mMode == MODE_EXACTLY ? mLineWidth : title.width();
    }

    private float left(Rect title) {
        return title.exactCenterX() - width(title) / 2;
    }
}
