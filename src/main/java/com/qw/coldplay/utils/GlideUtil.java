/*
 * Loads images into ImageView targets through Glide, reports the size of Glide's disk cache and
 * clears the memory and disk caches. getCacheSize sums the cache folder through the recursive
 * dirSize helper.
 */
package com.qw.coldplay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * 类描述：Glide 图片加载与缓存
 */
public class GlideUtil {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 默认头像
     */
    public static void loadImg(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    /**
     * 磁盘缓存大小，如 "12.3M"
     */
    public static String getCacheSize(Context context) {
        long size = dirSize(Glide.getPhotoCacheDir(context));
        // The byte count is converted to megabytes with one decimal. For example, 1,572,864 bytes
        // / 1024 / 1024 gives "1.5M". Locale.US keeps the decimal point from turning into a comma.
        return size == 0 ? "0M" : String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    /**
     * 清除内存缓存（主线程）与磁盘缓存（后台线程）
     */
    public static void clearImageAllCache(Context context) {
        // The application context is used because the disk clear runs on a thread that may outlive
        // the caller.
        Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // which is why they are split here.
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    /**
     * Returns 0 for null or missing paths. A directory whose listing fails counts as 0.
     */
    private static long dirSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += dirSize(child);
        }
        return size;
    }
}
