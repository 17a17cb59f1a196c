/*
 * Static helpers that inflate header views for recycler lists. The comment header is filled from a
 * CommentModel, the recommend header gets a fixed prompt, and the game header is returned as
 * inflated.
 */
package com.qw.coldplay.ui.header;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.community.CommentModel;
import com.qw.coldplay.mvp.presenter.PostDetailsPresenter;
import com.qw.coldplay.utils.GlideUtil;

public class RecyclerHeadView {
    public static View addSelectGameHeader(Activity context) {
        // Inflating with a null parent means the layout's root layout params apply only once the
        // view is added to a parent.
        return context.getLayoutInflater().inflate(R.layout.header_select_game, null);
    }

    public static View addChildCommentHeader(Activity context, CommentModel commentModel, PostDetailsPresenter mvpPresenter) {
        View headView = context.getLayoutInflater().inflate(R.layout.item_comment_child, null);
        RoundedImageView ivUser = headView.findViewById(R.id.iv_user);
        GlideUtil.loadImg(context, commentModel.getAvatar(), ivUser);
        TextView tvUserName = headView.findViewById(R.id.tv_user_name);
        tvUserName.setText(commentModel.getLoginName());
        ImageView ivGender = headView.findViewById(R.id.iv_gender);
        // "女" selects the girl icon; any other value, null included, gives the boy icon, since
        // equals is called on the literal.
        ivGender.setImageResource("女".equals(commentModel.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        TextView tvTime = headView.findViewById(R.id.tv_time);
        tvTime.setText(commentModel.getTimeToNow());
        TextView tvLike = headView.findViewById(R.id.tv_like);
        // Concatenating with "" passes a String, so setText does not read the number as a resource
        // id.
        tvLike.setText("" + commentModel.getLikeNum());
        tvLike.setCompoundDrawablesWithIntrinsicBounds(commentModel.isLike() ?
                R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        tvLike.setTextColor(commentModel.isLike() ? context.getResources().getColor(R.color.textColor_ff6565) :
                context.getResources().getColor(R.color.textColor_2F2F2F));
        // The like count is styled but set INVISIBLE, so it stays hidden while keeping its space.
        tvLike.setVisibility(View.INVISIBLE);
        TextView tvContent = headView.findViewById(R.id.tv_content);
        tvContent.setText(commentModel.getContent());
        headView.findViewById(R.id.line).setVisibility(View.VISIBLE);

        return headView;
    }

    /**
     * 推荐关注
     *
     * @param context
     * @return
     */
    public static View addRecommendFollowHeader(Activity context) {
        View headView = context.getLayoutInflater().inflate(R.layout.header_recommend_follow, null);
        TextView tv = headView.findViewById(R.id.tv);
        // The embedded newline splits the prompt over two lines.
        tv.setText("这里也太安静了 \n 快去关注一些有趣的用户吧");
        return headView;
    }




}
