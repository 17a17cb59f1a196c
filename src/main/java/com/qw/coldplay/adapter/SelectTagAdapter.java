/*
 * Binds tag chips in one of two modes fixed at construction: every chip highlighted, or each chip
 * highlighted according to its own choose flag.
 */
package com.qw.coldplay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.TagModel;

import java.util.List;

/**
 * *完善标签
 */

public class SelectTagAdapter extends BaseQuickAdapter<TagModel, BaseViewHolder> {
    /**
     * When true, every tag uses the highlighted style whatever its choose value.
     */
    private boolean selected;

    public SelectTagAdapter(List<TagModel> data, boolean selected) {
        super(R.layout.section_item_select_tag, data);
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagModel item) {
        TextView tv = helper.getView(R.id.stv);
        tv.setText(item.getName());
        // Every branch sets both background and text color, so a recycled chip never keeps the
        // previous tag's style.
        if (selected) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_efefff));
            tv.setTextColor(mContext.getResources().getColor(R.color.textColor_6765FF));
        } else {
            // Only choose == 1 counts as chosen; any other value gets the plain background and
            // dark text.
            if (item.getChoose() == 1) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_efefff));
                tv.setTextColor(mContext.getResources().getColor(R.color.textColor_6765FF));
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_f6f7f8));
                tv.setTextColor(mContext.getResources().getColor(R.color.textColor_2F2F2F));
            }
        }
    }
}
