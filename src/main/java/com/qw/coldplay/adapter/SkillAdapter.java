/*
 * Renders each UserSkillModel as an item_skill card with the game icon and name, a text block of
 * "name: value" detail lines, a flow of label tags, and a more button that shows or hides the
 * detail text. The Activity is kept because the tag views are inflated through its layout inflater
 * and the toggle reloads drawables through its resources.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.UserSkillModel;
import com.qw.coldplay.utils.GlideUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<UserSkillModel, BaseViewHolder> {
    private Activity context;

    public SkillAdapter(Activity context, List<UserSkillModel> list) {
        super(R.layout.item_skill, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSkillModel item) {
        GlideUtil.loadImg(context, item.getIcon(), helper.getView(R.id.iv_game_icon));
        // Joins the details one "name: value" per line and leaves the newline off the last entry,
        // so there is no trailing blank line. Two details give "A: 1\nB: 2"; an empty list leaves
        // an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < item.getDetailsList().size(); i++) {
            if (i != item.getDetailsList().size() - 1) {
                stringBuilder.append(item.getDetailsList().get(i).getName());
                stringBuilder.append(": ").append(item.getDetailsList().get(i).getValue()).append("\n");
            } else {
                stringBuilder.append(item.getDetailsList().get(i).getName());
                stringBuilder.append(": ").append(item.getDetailsList().get(i).getValue());
            }
        }
        helper.setText(R.id.tv_game_name, item.getGameName())
                .setText(R.id.tv_content, stringBuilder.toString());

        TagFlowLayout mFlowLayout = helper.getView(R.id.tag_layout);
        List<String> tagList = item.getLabels();
        // A new TagAdapter is set on every bind because the holder is reused, and it must show
        // this item's labels rather than those of a previous item.
        mFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with the flow layout as parent but without attaching applies the tag
                // layout's params, while the flow layout adds the returned view itself.
                TextView tv = (TextView) context.getLayoutInflater().inflate(R.layout.tag_skill, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        View content = helper.getView(R.id.tv_content);
        ImageView moreIv = helper.getView(R.id.iv_more);
        moreIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown or hidden state is read from the content view's visibility, and the
                // more icon is swapped to match the new state.
                if (content.getVisibility() == View.VISIBLE) {
                    content.setVisibility(View.GONE);
                    GlideUtil.loadImg(context, context.getResources().getDrawable(R.mipmap.icon_more_f6f7f8), moreIv);
                } else {
                    content.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(context, context.getResources().getDrawable(R.mipmap.commu_icon_more2), moreIv);
                }
            }
        }));
    }
}
