/*
 * Stand-in for the MagicIndicator library's indicator interface, which no registry serves; written
 * from this app's callers. The navigator hands it the title bounds after each layout.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<Rect> titleBounds);
}
