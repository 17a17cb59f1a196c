/*
 * Stand-in for the MagicIndicator library's CommonNavigator, which no registry serves; written from
 * this app's callers. It builds one title view per index from the adapter in a horizontally
 * scrolling row, with the adapter's indicator drawn under them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) build();
    }

    /** Null until the navigator is attached by MagicIndicator.setNavigator. */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The title's own click listener does the switching.
            mTitleContainer.addView((View) mAdapter.getTitleView(context, i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mSelected >= count) mSelected = 0;
        onPageSelected(mSelected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null || mTitleContainer == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        mIndicator.onPositionDataProvide(bounds);
    }

    /**
     * The row is never scrolled here, so a selected title past the visible edge stays hidden; the
     * library's CommonNavigator by default scrolls its row with the page offset to follow the
     * selection.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) return;
        if (positionOffset > 0 && positionOffset < 1) {
            // Between two titles: the left one leaves, the right one enters, the rest stay normal.
            int total = mTitleContainer.getChildCount();
            for (int i = 0; i < total; i++) {
                IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
                // leftToRight is always true here, whichever way the page moves, whereas the
                // library works out the direction from successive offsets.
                if (i == position) title.onLeave(i, total, positionOffset, true);
                else if (i == position + 1) title.onEnter(i, total, positionOffset, true);
                else title.onLeave(i, total, 1f, true);
            }
        } else {
            showSelected();
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        if (mTitleContainer != null) showSelected();
    }

    private void showSelected() {
        int total = mTitleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mSelected) {
                title.onEnter(i, total, 1f, true);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, true);
                title.onDeselected(i, total);
            }
        }
    }
}
