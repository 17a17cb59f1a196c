/*
 * Shows a list of users with avatar, name, signature, gender icon and a follow button. The
 * button's label and style come from the user's follow status, and the button is a child click
 * target so the host screen handles follow actions. How the status maps onto the button depends on
 * the index given at construction.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.FriendModel;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendModel, BaseViewHolder> {

    private Context context;
    /**
     * Selects the button mapping: 1 reads every follow state and 2 only tells mutual follows
     * apart. Any other value styles nothing, so the button keeps whatever the layout or a recycled
     * row left on it.
     */
    private int index = 1;

    public FriendAdapter(Context context, List<FriendModel> data, int index) {
        super(R.layout.item_friend,data);
        this.context = context;
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendModel item) {
        // Without an avatar URL, a default drawable is loaded by gender: "女" picks the girls'
        // image and anything else the boys' image.
        if(StringUtil.isEmpty(item.getAvator())){
            GlideUtil.loadImg(context,"女".equals(item.getGender()) ? context.getResources().getDrawable(R.mipmap.default_img_girls) : context.getResources().getDrawable(R.mipmap.default_img_boys), helper.getView(R.id.iv_user));
        }else{
            GlideUtil.loadImg(context,item.getAvator(),helper.getView(R.id.iv_user));
        }
        helper.setText(R.id.tv_name_user,item.getName())
                .setText(R.id.tv_content,item.getPersonSignature())
                .setImageResource(R.id.iv_gender,"女".equals(item.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy)
                .addOnClickListener(R.id.tv_follow);
        TextView tv_follow = helper.getView(R.id.tv_follow);
        if(index == 1){
            // 0 shows the follow action with a plus icon, and 1 and 2 both show "已关注". 3 shows
            // "相互关注" at size 13 instead of 14, fitting the longer label. Other status values
            // change nothing on the button.
            switch (item.getHasFocus()){
                case 0:
                    tv_follow.setText("关注");
                    tv_follow.setTextSize(14);
                    tv_follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add_white, 0, 0, 0);
                    tv_follow.setTextColor(context.getResources().getColor(R.color.white));
                    tv_follow.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_6765ff));
                    break;
                case 2:
                case 1:
                    tv_follow.setText("已关注");
                    tv_follow.setTextSize(14);
                    tv_follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tv_follow.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                    tv_follow.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                    break;
                case 3:
                    tv_follow.setText("相互关注");
                    tv_follow.setTextSize(13);
                    tv_follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tv_follow.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                    tv_follow.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                    break;
            }
        }else if(index == 2){
            // In this mode only status 3 counts as followed; 0, 1, 2 and any other value show the
            // follow action.
            if(item.getHasFocus() == 3){
                tv_follow.setText("相互关注");
                tv_follow.setTextSize(13);
                tv_follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_follow.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                tv_follow.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
            }else{
                tv_follow.setText("关注");
                tv_follow.setTextSize(14);
                tv_follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add_white, 0, 0, 0);
                tv_follow.setTextColor(context.getResources().getColor(R.color.white));
                tv_follow.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_6765ff));
            }
        }
    }
}
