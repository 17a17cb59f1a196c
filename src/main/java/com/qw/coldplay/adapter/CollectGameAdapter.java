/*
 * Shows a user's collected games as an icon with a shortened name, loading each icon through
 * GlideUtil with the context passed in at construction.
 */
package com.qw.coldplay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.CollectGameModel;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

public class CollectGameAdapter extends BaseQuickAdapter<CollectGameModel, BaseViewHolder> {

    private Context context;

    public CollectGameAdapter(Context context,List<CollectGameModel> data) {
        super(R.layout.item_game_life,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGameModel item) {
        // Names longer than four characters are cut to their first three plus "...", so a
        // five-character name becomes three characters and an ellipsis, while a four-character
        // name is shown whole.
        helper.setText(R.id.tv,item.getName().length() > 4 ? item.getName().substring(0, 3) + "..." : item.getName());
        GlideUtil.loadImg(context,item.getIcon(), helper.getView(R.id.iv));
    }
}
