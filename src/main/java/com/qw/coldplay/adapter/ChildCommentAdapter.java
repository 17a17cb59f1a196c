/*
 * Binds each reply in a nested comment list to one text row, with the author's name and, when a
 * replied-to user is set, that user's name as a prefix.
 */
package com.qw.coldplay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class ChildCommentAdapter extends BaseQuickAdapter<CommentModel, BaseViewHolder> {

    public ChildCommentAdapter(List<CommentModel> data) {
        super(R.layout.item_child_comment,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,CommentModel item) {
        // An empty replied-to name gives "name：", otherwise "name 回复 target："; the full-width
        // colon is part of the name label.
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_name, StringUtil.isEmpty(item.getReplayUsername()) ? item.getLoginName() + "：" : item.getLoginName() + " 回复 " + item.getReplayUsername() + "：");
    }
}
