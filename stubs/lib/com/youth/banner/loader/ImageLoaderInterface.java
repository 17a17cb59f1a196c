/* Stand-in for the Banner library's (1.4 API) image loader interface, which no registry serves; written from this app's callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    /** Shows the image at path (one of the banner's images) in the page view. */
    void displayImage(Context context, Object path, T imageView);

    /** Makes the view of one page. */
    T createImageView(Context context);
}
