/*
 * Supplies banner images: displayImage loads any path Glide accepts into the view, and
 * createImageView hands the banner a RoundedImageView with corners of 5 dp converted to pixels.
 */
package com.qw.coldplay.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.utils.ScreenUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView riv = new RoundedImageView(context);
        riv.setCornerRadius(ScreenUtil.dip2px(context, 5.0F));
        return riv;
    }

}
