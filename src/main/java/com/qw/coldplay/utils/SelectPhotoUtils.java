/*
 * Starts the PictureSelector gallery picker for images through one shared instance, with Glide
 * doing all image drawing. selectPhotos allows multiple picks with compression, and
 * selectSinglePhoto allows one pick cropped to a square. Neither returns the result. The picker
 * delivers it to the calling activity's onActivityResult under the request code given to
 * forResult.
 */
package com.qw.coldplay.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 类描述：相册选图（PictureSelector），结果在调用页的 onActivityResult 里取
 */
public class SelectPhotoUtils {
    private static SelectPhotoUtils instance;

    /**
     * Created lazily. synchronized keeps two threads from each making an instance.
     */
    public static synchronized SelectPhotoUtils getInstance() {
        if (instance == null) instance = new SelectPhotoUtils();
        return instance;
    }

    /**
     * 多选图片并压缩，request 为 PictureConfig.CHOOSE_REQUEST，结果取 getCompressPath()
     */
    public void selectPhotos(Activity activity, int maxCount) {
        // maxCount caps how many images can be ticked. The results arrive under the fixed
        // PictureConfig.CHOOSE_REQUEST code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 单选图片并裁剪（1:1），结果取 getCutPath()；showCamera：是否显示拍照
     */
    public void selectSinglePhoto(Activity activity, int requestCode, boolean showCamera) {
        // The caller chooses the request code, so several single-pick sources on one screen can be
        // told apart.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(showCamera)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(requestCode);
    }

    /**
     * The picker draws its thumbnails and previews through Glide.
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * The engine holds no state, so one static instance serves every picker launch.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // This form loads into the plain imageView the same way as the short form.
            // longImageView and callback are not touched.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are centre-cropped so they fill their square slots.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
