/* Stand-in for the Banner library's (1.4 API) click listener, which no registry serves; written from this app's callers. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the images handed to the banner. */
    void OnBannerClick(int position);
}
