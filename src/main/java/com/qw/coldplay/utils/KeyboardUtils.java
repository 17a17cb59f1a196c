/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager.
 */
package com.qw.coldplay.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 类描述：软键盘
 */
public class KeyboardUtils {

    /**
     * 聚焦并弹出键盘；post 到 view 上，onCreate 里调用时窗口还没好
     */
    public static void openKeyBoard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested right away, while showing the keyboard waits for the view's queued
        // runnable. By then the view is attached to a window.
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT lets the system decline when the user has not explicitly asked for
            // input.
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * 收起键盘
     */
    public static void closeInputMethod(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flags value 0 hides the keyboard however it was shown.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
