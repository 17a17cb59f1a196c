/*
 * Binds tag sections. Each row holds a title, an icon picked by the section name and a nested
 * four-column grid of that section's tags. Taps on a tag go to MyItemClickListener with both the
 * section's row position and the tag's index.
 */
package com.qw.coldplay.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.login.TagSection;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

/**
 * *完善标签
 */

public class SelectTagParentAdapter extends BaseQuickAdapter<TagSection, BaseViewHolder> {
    private MyItemClickListener listener;

    public SelectTagParentAdapter(List<TagSection> data, MyItemClickListener listener) {
        super(R.layout.section_head_select_tag, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagSection item) {
        RecyclerView rv = helper.getView(R.id.recycler);
        // A new layout manager and SelectTagAdapter are created on every bind; passing false
        // styles each tag by its own choose flag.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // With nested scrolling off, scroll gestures inside the grid are left to the outer list.
        rv.setNestedScrollingEnabled(false);
        SelectTagAdapter adapter = new SelectTagAdapter(item.getTags(), false);
        rv.setAdapter(adapter);

        // With an empty name, neither the title nor the icon is set, so a recycled row keeps the
        // previous section's.
        if (!StringUtil.isEmpty(item.getName())) {
            helper.setText(R.id.tv_head_title, item.getName());
            switch (item.getName()) {
                case "兴趣":
                    helper.setImageResource(R.id.iv, R.mipmap.icon_label_interest);
                    break;
                case "生活方式":
                    helper.setImageResource(R.id.iv, R.mipmap.icon_label_life);
                    break;
                default://其他标签的icon
                    helper.setImageResource(R.id.iv, R.mipmap.icon_label_chara);
                    break;
            }
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The row position is read at click time rather than at bind time, so it
                    // matches the section's current place; the adapter passed on is the inner tag
                    // adapter that was clicked.
                    listener.ItemClick(adapter, view, helper.getAdapterPosition(), position);
                }

            }
        });

    }

    /**
     * position is the section row, and childPosition is the tag's index within that section.
     */
    public interface MyItemClickListener {
        /**
         * The adapter argument is the inner tag adapter of the clicked section, not this parent
         * adapter.
         */
        void ItemClick(BaseQuickAdapter adapter, View view, int position, int childPosition);
    }
}
