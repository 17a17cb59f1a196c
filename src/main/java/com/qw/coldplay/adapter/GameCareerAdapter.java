/*
 * Lists games from a user's game career with picture, description, title and play-time status. It
 * records a view event for a game each time that game's row is bound.
 */
package com.qw.coldplay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.GameCareerModel;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

public class GameCareerAdapter extends BaseQuickAdapter<GameCareerModel, BaseViewHolder> {

    public GameCareerAdapter(List<GameCareerModel> data) {
        super(R.layout.item_game_career,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameCareerModel item) {
        GlideUtil.loadImg(mContext,item.getPicUrl(),helper.getView(R.id.iv_game));
        helper.setText(R.id.tv_game_name,item.getDesc())
                .setText(R.id.tv_text,item.getTitle())
                .setText(R.id.tv,item.getPlayTime());
        TextView status = helper.getView(R.id.tv);
        // getPlayTime() must not be null, since equals is called on it. Only the exact text "刚刚玩过"
        // gets the highlighted style with a trailing arrow icon; every other value gets the muted
        // style with no icon.
        if(item.getPlayTime().equals("刚刚玩过")){
            status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_more_blue, 0);
            status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r4_eeefff));
            status.setTextColor(mContext.getResources().getColor(R.color.textColor_6765FF));
        }else{
            status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r4_f6f7f8));
            status.setTextColor(mContext.getResources().getColor(R.color.textColor_aaaaaa));
        }
        // Runs on every bind, so a row scrolled back into view is logged again. The event carries
        // the game's description and its alias as a string.
        EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_FILE_GAME_VIEW.getEventName(), item.getDesc(), String.valueOf(item.getAlias()));
    }
}
