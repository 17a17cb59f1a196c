/*
 * Lists filter options under section headers. convertHead draws the headers and convert draws the
 * options, and a checked option gets the highlight color with a bordered background.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.community.FilterSection;

import java.util.List;

public class FilterAdapter extends BaseSectionQuickAdapter<FilterSection, BaseViewHolder> {

    private Context context;

    public FilterAdapter(Context context,List<FilterSection> data) {
        super(R.layout.section_item_filter,R.layout.section_header_filter,data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper,FilterSection item) {
        // Headers show only the section's header text in the same tv view id as the options.
        helper.setText(R.id.tv, item.getHeader());
    }

    @Override
    protected void convert(BaseViewHolder helper,FilterSection item) {
        helper.setText(R.id.tv, item.getFilterItem().getItem());
        TextView tv = helper.getView(R.id.tv);
        // Both branches set the color and background so a recycled cell never keeps the previous
        // option's checked look.
        if(item.getFilterItem().isCheck()){ //选中
            tv.setTextColor(context.getResources().getColor(R.color.textColor_6765FF));
            tv.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_border_6765ff));
        }else{
            tv.setTextColor(context.getResources().getColor(R.color.textColor_aaaaaa));
            tv.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
        }
    }
}
