/*
 * Binds nearby-user cards with avatar, game name, distance text and nickname, and loads images
 * with the base adapter's own context.
 */
package com.qw.coldplay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.home.NewNearbyModel;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

/**
 * *主页附近的
 */

public class HomeNearbyAdapter extends BaseQuickAdapter<NewNearbyModel, BaseViewHolder> {

    public HomeNearbyAdapter(List<NewNearbyModel> data) {
        super(R.layout.item_home_nearby, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewNearbyModel item) {
        GlideUtil.loadImg(mContext, item.getAvatar(), helper.getView(R.id.iv_cover));
        // Both the avatar and the rl container are registered as child clicks, so the caller's
        // child click listener tells them apart by view id.
        helper.setText(R.id.tv_game, item.getGameName()).setText(R.id.tv_location, item.getSimpleDistance())
                .setText(R.id.tv_name, item.getNickname())
                .addOnClickListener(R.id.iv_cover)
                .addOnClickListener(R.id.rl);
        TextView tv_name = helper.getView(R.id.tv_name);
        // Only the exact string 女 gets the girl icon; any other value, including null, gets the
        // boy icon.
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, "女".equals(item.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy, 0);
    }
}
