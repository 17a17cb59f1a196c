/*
 * Renders a user's dynamic posts as text above a three-column image grid. The images come from a
 * comma-separated URL string, and tapping any image opens the post's detail screen.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.UserDynamicModel;
import com.qw.coldplay.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<UserDynamicModel, BaseViewHolder>
{

    private Activity context;


    public DynamicAdapter(Activity context, List<UserDynamicModel> data) {
        super(R.layout.item_dynamic,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,UserDynamicModel item) {
        helper.setText(R.id.tv_content,item.getTextContent())
                .setGone(R.id.tv_content,!StringUtil.isEmpty(item.getTextContent()))
                .setGone(R.id.recycler_view,!StringUtil.isEmpty(item.getOtherContent()));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // An empty string gives an empty array instead of split's single empty element; "u1,u2"
        // gives two grid cells.
        String[] imgArr = StringUtil.isEmpty(item.getOtherContent()) ? new String[0] : item.getOtherContent().split(",");
        // Copied into an ArrayList so the list given to the grid adapter is growable, unlike the
        // fixed-size view from Arrays.asList.
        List<String> imgs = new ArrayList<>(Arrays.asList(imgArr));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));// 九宫格显示  三列
        ImagesGridAdapter imagesAdapter = new ImagesGridAdapter(R.layout.item_image_r65,context,imgs);
        recyclerView.setAdapter(imagesAdapter);
        // Every image opens the same post, using the row item captured by the lambda rather than
        // the tapped image's position.
        imagesAdapter.setOnItemClickListener((adapter, view, position) ->{
            IntentManager.toPostDetails(context,item.getId(), item.getUserId(),false);
        });
    }
}
