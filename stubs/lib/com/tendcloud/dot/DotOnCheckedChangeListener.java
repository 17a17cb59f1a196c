/*
 * Stand-in for the TalkingData auto-tracking wrapper (com.tendcloud.dot), which no registry
 * serves. It records nothing and hands back the listener it wraps, so checked changes still
 * reach the app.
 */
package com.tendcloud.dot;

import android.widget.CompoundButton;

public class DotOnCheckedChangeListener {

    public static CompoundButton.OnCheckedChangeListener getOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        return listener;
    }
}
