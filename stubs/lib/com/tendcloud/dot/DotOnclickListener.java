/*
 * Stand-in for the TalkingData auto-tracking wrapper (com.tendcloud.dot), which no registry
 * serves. It records nothing and hands back the listener it wraps, so clicks still reach the app
 * (and null still clears a listener).
 */
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener {

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
