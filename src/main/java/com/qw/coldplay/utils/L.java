/*
 * Writes error-level log lines through android.util.Log.
 */
package com.qw.coldplay.utils;

import android.util.Log;

/**
 * 类描述：日志工具
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
