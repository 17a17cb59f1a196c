/*
 * Saves a Bitmap as a JPEG into the shared Pictures collection through MediaStore, then shows a
 * toast telling whether it worked.
 */
package com.qw.coldplay.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 类描述：保存图片到相册
 */
public class SaveBitmapToPhoto {

    /**
     * Writes a JPEG into the gallery through MediaStore and toasts the result.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The current time in milliseconds gives each file a distinct name, such as
        // 1700000000000.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q. On older versions MediaStore picks the
            // folder.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        boolean saved = false;
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                // If compression or opening the stream fails, the inserted entry is deleted so no
                // empty image remains in the gallery.
                if (!saved) resolver.delete(uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // saved stays false for a null uri or any exception, so all failures end in the failure
        // toast.
        ToastUtils.showShort(saved ? "图片已保存到相册" : "保存失败");
    }
}
