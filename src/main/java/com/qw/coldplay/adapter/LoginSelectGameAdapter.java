/*
 * Binds a sectioned game picker. Header rows show the section title, and item rows show a game's
 * icon, name, player count and check state.
 */
package com.qw.coldplay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.login.GameSection;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

/**
 * 选择游戏适配器
 */

public class LoginSelectGameAdapter extends BaseSectionQuickAdapter<GameSection, BaseViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's life; when false, every check box is hidden.
     */
    private Boolean showCheckBox;

    public LoginSelectGameAdapter(Context context, List<GameSection> data, Boolean showCheckBox) {
        super(R.layout.section_item_select_game, R.layout.section_head_select_game, data);
        this.context = context;
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GameSection item) {
        // A null header is shown as an empty title.
        helper.setText(R.id.tv_head_title, item.getHeader() == null ? "" : item.getHeader());
    }

    @Override
    protected void convert(BaseViewHolder helper, GameSection item) {
        GlideUtil.loadImg(context, item.getGameModel().getIcon(), helper.getView(R.id.iv_game));

        // The player count is the number followed by 人在玩, so 12 gives 12人在玩; the check box follows
        // the model's checked flag and is visible only when showCheckBox is true.
        helper.setText(R.id.tv_game, item.getGameModel() == null ? "" : item.getGameModel().getName())//游戏名
                .setText(R.id.tv_count, item.getGameModel() != null ? item.getGameModel().getUserNum() + "人在玩" : "")//玩的人数
                .setChecked(R.id.check_box, item.getGameModel().isChecked())
                .setGone(R.id.check_box, showCheckBox);

    }

}
