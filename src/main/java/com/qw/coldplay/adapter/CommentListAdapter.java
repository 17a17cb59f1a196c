/*
 * Binds each top-level comment of a post together with its replies. The parent comment fills the
 * header row, and its sons appear in a nested RecyclerView driven by ChildCommentAdapter. The
 * comment body takes both clicks and long clicks, and the avatar and like label take clicks; all
 * of these reach the host through the adapter's child listeners.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<DetailsCommentModel, BaseViewHolder> {

    private Context context;

    public CommentListAdapter(Context context, List<DetailsCommentModel> data) {
        super(R.layout.item_comment_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,DetailsCommentModel item) {
        // getParent() is used without a check, so every item must carry a parent comment.
        CommentModel parent = item.getParent();
        helper.setImageResource(R.id.iv_gender,"女".equals(parent.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        helper.setText(R.id.tv_user_name,parent.getLoginName())
                .setText(R.id.tv_time,parent.getTimeToNow())
                .setText(R.id.tv_like,parent.getLikeNum() == 0 ? "  ": parent.getLikeNum()+"")
                .setText(R.id.tv_content,parent.getContent())
                .setGone(R.id.child,item.getSonSize() != 0)
                .setGone(R.id.tv_more_comment,item.getSonSize() > 3)
                .setText(R.id.tv_more_comment,"共" + item.getSonSize() + "条回复")
                .addOnClickListener(R.id.view)
                .addOnClickListener(R.id.iv_user)
                .addOnLongClickListener(R.id.view)
                .addOnClickListener(R.id.tv_like);
        TextView tv_like = helper.getView(R.id.tv_like);
        // The like state is read from the parent comment and applied on every bind, so recycled
        // rows do not keep another comment's highlight.
        tv_like.setCompoundDrawablesWithIntrinsicBounds(item.getParent().isLike() ? R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        tv_like.setTextColor(item.getParent().isLike() ?  context.getResources().getColor(R.color.textColor_ff6565) : context.getResources().getColor(R.color.textColor_2F2F2F));
        RecyclerView recycler = helper.getView(R.id.recycler_comment);
        // A new layout manager and ChildCommentAdapter are created on each bind, so the nested
        // list always holds the current item's sons rather than those of a recycled row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        ChildCommentAdapter adapter = new ChildCommentAdapter(item.getSons());
        recycler.setAdapter(adapter);
        GlideUtil.loadImg(context,parent.getAvatar(),helper.getView(R.id.iv_user));
    }
}
