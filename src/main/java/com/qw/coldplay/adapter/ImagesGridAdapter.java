/*
 * Shows a list of image URLs or paths, one per cell, loading each into iv_img.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

public class ImagesGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    /**
     * The caller chooses the cell layout, and that layout must contain a view with id iv_img.
     */
    public ImagesGridAdapter(int layoutResId, Context context, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.loadImg(context, item, helper.getView(R.id.iv_img));
    }
}
