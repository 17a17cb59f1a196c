/*
 * Binds photo slots for the item_select_img layout. An empty string marks the add slot, and any
 * other string is an image path or URL.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

/**
 * 选择照片adapter
 */

public class SelectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SelectPhotoAdapter(Context context, List<String> data) {
        super(R.layout.item_select_img, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imgView = helper.getView(R.id.iv);
        imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // A real image is cropped to fill the cell, while the add slot shows a bundled drawable
        // centered without cropping.
        if (!StringUtil.isEmpty(item)) {
            GlideUtil.loadImg(context, item, helper.getView(R.id.iv));
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            GlideUtil.loadImg(context, context.getResources().getDrawable(R.mipmap.person_icon_add_game3), helper.getView(R.id.iv));
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // The delete button shows only for real images and is a child click, so the caller's child
        // click listener gets it with the row position.
        helper.setGone(R.id.iv_delete, !StringUtil.isEmpty(item))
                .addOnClickListener(R.id.iv_delete);

    }
}
