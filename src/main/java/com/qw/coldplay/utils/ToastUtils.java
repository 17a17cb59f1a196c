package com.qw.coldplay.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qw.coldplay.App;

/**
 * 类描述：Toast 工具，Context 取自 App
 */
public class ToastUtils {

    /**
     * Safe from any thread: off the main thread the toast is posted to the main looper.
     */
    public static void showShort(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showShort(msg));
            return;
        }
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
