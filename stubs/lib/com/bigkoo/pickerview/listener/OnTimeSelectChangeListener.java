/* Stand-in for the Android-PickerView library's time change listener, which no registry serves; written from this app's callers. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    /** Called each time a wheel turns, before any confirm. */
    void onTimeSelectChanged(Date date);
}
