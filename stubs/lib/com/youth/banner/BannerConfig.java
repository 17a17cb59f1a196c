/* Stand-in for the Banner library's (1.4 API) BannerConfig, which no registry serves; written from this app's callers. */
package com.youth.banner;

public class BannerConfig {
    // banner styles
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    // indicator gravities
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
