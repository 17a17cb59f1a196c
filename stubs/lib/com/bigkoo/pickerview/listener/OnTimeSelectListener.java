/* Stand-in for the Android-PickerView library's time listener, which no registry serves; written from this app's callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The confirmed date and the view handed to show(). */
    void onTimeSelect(Date date, View v);
}
