/*
 * Renders each reply in a comment thread with avatar, gender icon, name, elapsed time, like count
 * and content. The like label and avatar are registered as child click targets, so the hosting
 * screen handles likes and profile taps through the adapter's child-click listener.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class CommentChildAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {

    private Context context;

    public CommentChildAdapter(Context context, List<CommentModel> data) {
        super(R.layout.item_comment_child,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,CommentModel item) {
        GlideUtil.loadImg(context,item.getAvatar(),helper.getView(R.id.iv_user));
        // Only the exact gender string "女" picks the girl icon; any other value falls back to the
        // boy icon.
        helper.setImageResource(R.id.iv_gender,"女".equals(item.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
                helper.setText(R.id.tv_user_name,item.getLoginName())
                .setText(R.id.tv_time,item.getTimeToNow())
                .setText(R.id.tv_like,item.getLikeNum() == 0 ? "  ": item.getLikeNum()+"")
                .setText(R.id.tv_content,StringUtil.isEmpty(item.getReplayUsername()) ? item.getContent() :  "回复 " + item.getReplayUsername() +"：" + item.getContent())
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.iv_user);
        // Icon and color are set on every bind because rows are recycled, so a liked look must be
        // actively reset for unliked items.
        TextView tv_like = helper.getView(R.id.tv_like);
        tv_like.setCompoundDrawablesWithIntrinsicBounds( item.isLike() ? R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        tv_like.setTextColor( item.isLike() ?  context.getResources().getColor(R.color.textColor_ff6565) : context.getResources().getColor(R.color.textColor_2F2F2F));
    }
}
