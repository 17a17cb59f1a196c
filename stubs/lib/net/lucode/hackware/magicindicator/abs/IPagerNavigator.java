/*
 * Stand-in for the MagicIndicator library's navigator interface, which no registry serves; written
 * from this app's callers (CommonNavigator is the only navigator).
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
