/*
 * Binds interaction messages: the sender's avatar, name, content and relative time, plus a preview
 * of the user's own content. The preview is text when myContentType is 1 and an image when it is
 * 2.
 */
package com.qw.coldplay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.message.InteractiveMessageModel;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class InteractiveAdapter extends BaseQuickAdapter<InteractiveMessageModel, BaseViewHolder> {
    private Context context;

    public InteractiveAdapter(Context context, List<InteractiveMessageModel> data) {
        super(R.layout.item_interactive, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractiveMessageModel item) {

        // An empty avatar falls back to the bundled default picture.
        if (StringUtil.isEmpty(item.getAvatar()))
            GlideUtil.loadImg(context, context.getResources().getDrawable(R.mipmap.default_img_boys), helper.getView(R.id.iv_user_icon));
        else
            GlideUtil.loadImg(context, item.getAvatar(), helper.getView(R.id.iv_user_icon));
        // For any other myContentType both previews are hidden, and the text is cleared so a
        // recycled row keeps no old preview; the unread dot shows only when red equals 1.
        helper.setText(R.id.tv_user_name, item.getLoginName())
                .setText(R.id.tv_user_content, item.getContent())
                .setText(R.id.tv_time_line, item.getTimeToNow())
                .setGone(R.id.tv, item.getMyContentType() == 1)
                .setText(R.id.tv, item.getMyContentType() == 1 ? item.getMyContent() : "")
                .setGone(R.id.iv_image, item.getMyContentType() == 2)
                .setGone(R.id.view_dot, item.getRed() == 1);
        // The image is loaded only when its view is shown, so rows of other types start no image
        // request.
        if (item.getMyContentType() == 2) {
            GlideUtil.loadImg(context, item.getMyContent(), helper.getView(R.id.iv_image));
        }

    }
}
