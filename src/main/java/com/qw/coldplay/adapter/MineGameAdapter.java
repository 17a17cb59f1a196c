/*
 * Binds the user's games, showing each game's icon and name. Below them it shows either the game's
 * labels as tags in a flow layout or, when there are no labels, the tv_content text.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.MineGame;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MineGameAdapter extends BaseQuickAdapter<MineGame, BaseViewHolder> {
    private final Activity activity;

    public MineGameAdapter(Activity activity, List<MineGame> data) {
        super(R.layout.item_mine_game, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineGame item) {
        Glide.with(activity).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_game_icon));
        // The two visibility calls use opposite conditions, so exactly one of tag_layout and
        // tv_content shows; a null label list counts as empty.
        helper.setText(R.id.tv_game_name, item.getGameName())
                .setGone(R.id.tag_layout, item.getLabels() != null && item.getLabels().size() != 0)
                .setGone(R.id.tv_content, item.getLabels() == null || item.getLabels().size() == 0);
        if (item.getLabels() != null && item.getLabels().size() != 0) {

            TagFlowLayout mFlowLayout = helper.getView(R.id.tag_layout);
            // A new TagAdapter is set on every bind and replaces the one the recycled row held.
            mFlowLayout.setAdapter(new TagAdapter<String>(item.getLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each label is inflated from tag_skill with the flow layout as parent for
                    // layout params but not attached, since the returned view is added by the flow
                    // layout.
                    TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.tag_skill, mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }


    }
}
