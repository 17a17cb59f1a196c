/*
 * Groups a user's dynamics under headings. Each group row shows a title and subtitle and hosts a
 * nested DynamicAdapter list of that group's posts, built fresh on every bind.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.UserDynamic;

import java.util.List;

public class DynamicParentAdapter extends BaseQuickAdapter<UserDynamic, BaseViewHolder>
{
    private Activity activity;

    public DynamicParentAdapter(Activity context, List<UserDynamic> data) {
        super(R.layout.item_dynamic_parent,data);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,UserDynamic item) {
        helper.setText(R.id.tv_time_line, item.getSubTitle())
               .setText(R.id.tv, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Nested scrolling is turned off so the inner list moves with the outer one instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DynamicAdapter dynamicAdapter = new DynamicAdapter(activity,item.getList());
        recyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener((adapter, view, position) ->{
            // The tapped position indexes this group's own list, so the tap opens the post shown
            // in that nested row.
            IntentManager.toPostDetails(activity,item.getList().get(position).getId(), item.getList().get(position).getUserId(),false);
        });

    }
}
