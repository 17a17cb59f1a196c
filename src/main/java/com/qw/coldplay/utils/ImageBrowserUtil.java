package com.qw.coldplay.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 类描述：全屏看大图
 */
public class ImageBrowserUtil {

    /**
     * Opens a full-screen pager over the images (urls or local paths) at position; a tap closes it.
     * anchor is the view that was tapped.
     */
    public static void showImageBrowser(Context context, View anchor, int position, ArrayList<String> images) {
        // Builds a full-screen dialog holding a ViewPager. It creates one ImageView per page and
        // loads each image with Glide.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page closes the whole dialog.
                imageView.setOnClickListener(v -> dialog.dismiss());
                Glide.with(context).load(images.get(i)).into(imageView);
                // The view must be added to the container before it is returned, or the pager
                // shows nothing for that page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                // Pages that scroll out of the pager's retained range are removed here.
                // instantiateItem recreates and reloads them when they return.
                container.removeView((View) object);
            }
        });
        // The adapter is set first so that position can be applied. An out-of-range position is
        // clamped by ViewPager.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
