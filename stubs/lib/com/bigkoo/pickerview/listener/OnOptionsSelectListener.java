/* Stand-in for the Android-PickerView library's options listener, which no registry serves; written from this app's callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column and the view handed to show(). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
