/*
 * Shows each string as a tag in a section_item_select_tag row, applying one fixed background
 * drawable and text color on every bind.
 */
package com.qw.coldplay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;

import java.util.List;

public class StringTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringTagAdapter(List<String> list) {
        super(R.layout.section_item_select_tag, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView stv = helper.getView(R.id.stv);
        // Background and color are set in code on each bind, overriding whatever the layout file
        // defines for stv.
        stv.setText(item);
        stv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r15_efefff));
        stv.setTextColor(mContext.getResources().getColor(R.color.textColor_6765FF));
    }
}
