/*
 * Lists FriendModel visit records in item_visit rows with avatar, name, visit time and gender
 * icon, and the type given to the constructor selects the wording. Type 3 describes visits to the
 * current user's page, adding a visit count and a background picked by getHasView. Any other type
 * phrases the row as a visit to her or his page, chosen by gender.
 */
package com.qw.coldplay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.utils.GlideUtil;

import java.util.List;

public class VisitAdapter extends BaseQuickAdapter<FriendModel, BaseViewHolder> {
    private Context context;
    private int type;//3：访问了我的主页

    public VisitAdapter(Context context, List<FriendModel> list, int type) {
        super(R.layout.item_visit, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendModel item) {

        GlideUtil.loadImg(context, item.getAvator(), helper.getView(R.id.iv_user));

        helper.setText(R.id.tv_name_user, item.getName())
                .setText(R.id.tv_content, type == 3 ? "访问了你的主页" : "女".equals(item.getGender()) ? "访问了她的主页" : "访问了他的主页")
                .setText(R.id.tv_time, item.getVisitTime())
                .setText(R.id.tv_count, type == 3 ? "第 " + item.getVisitNumber() + " 次访问" : "")
                .setGone(R.id.tv_count, type == 3 ? true : false);

        if (type == 3) {
            // hasView 0 picks bg_fbfcff and any other value picks bg_FEFFFF. Other types never set
            // this background, so the layout's own color stays.
            helper.setBackgroundColor(R.id.item, item.getHasView() == 0 ?
                    context.getResources().getColor(R.color.bg_fbfcff) :
                    context.getResources().getColor(R.color.bg_FEFFFF));
        }

        helper.setImageResource(R.id.iv_gender, "女".equals(item.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
    }
}
