/*
 * Binds user search results: avatar, name, fan count, gender icon and a follow button styled by
 * follow state. The first match of the current query in the name is colored. The query is read
 * from the hosting SearchActivity's editText on each bind, so the context passed in must be that
 * activity.
 */
package com.qw.coldplay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.SearchModel;
import com.qw.coldplay.ui.activity.home.SearchActivity;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

/**
 * *搜索适配器
 */

public class SearchAdapter extends BaseQuickAdapter<SearchModel, BaseViewHolder> {
    private Context context;

    public SearchAdapter(Context context, List<SearchModel> data) {
        super(R.layout.item_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel item) {
        // The query is read at bind time, so rows bound after the text changes use the new query,
        // while rows already on screen keep their old highlight until they are rebound.
        String resoult = ((SearchActivity) context).editText.getText().toString();
        GlideUtil.loadImg(context, item.getAvatar(), helper.getView(R.id.iv_user));
        // The fan count is the number followed by 粉丝, so 25 gives 25粉丝.
        helper.setText(R.id.tv_name_user, StringUtil.isEmpty(item.getLoginName()) ? "" : item.getLoginName())
                .setText(R.id.tv_content, item.getFansNum() + "粉丝")
                .addOnClickListener(R.id.tv_follow);
        if (!StringUtil.isEmpty(item.getLoginName()) && item.getLoginName().contains(resoult)) {
            SpannableString spannableString = new SpannableString(item.getLoginName());
            // Only the first occurrence is colored: for the name abcab and the query ab, the span
            // covers indices 0 to 2. An empty query is contained at index 0, which gives a span of
            // zero length.
            int indexs = item.getLoginName().indexOf(resoult);//查找的字符串在自己昵称里面 这个查找的是一个字的索引
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.textColor_6765FF));
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the color too.
            spannableString.setSpan(span, indexs, indexs + resoult.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The spanned string replaces the plain name set above.
            helper.setText(R.id.tv_name_user, spannableString);
        }
        TextView tv = helper.getView(R.id.tv_follow);

        // 0 means not followed, 1 and 2 both show as followed, 3 means mutual, and -1 hides the
        // button. A recycled row may come hidden, so the button is shown first.
        tv.setVisibility(View.VISIBLE);
        // A like value outside the listed cases leaves the button visible with whatever text and
        // style the recycled row last had.
        switch (item.getLike()) {
            case 0://未关注
                tv.setText("关注");
                tv.setTextSize(14);
                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add_white, 0, 0, 0);
                tv.setTextColor(context.getResources().getColor(R.color.white));
                tv.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_6765ff));
                break;
            case 1://已关注
            case 2:
                tv.setText("已关注");
                tv.setTextSize(14);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                tv.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                break;
            case 3://互相关注
                tv.setText("互相关注");
                tv.setTextSize(13);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv.setTextColor(context.getResources().getColor(R.color.textColor_B3B3B3));
                tv.setBackground(context.getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                break;
            case -1:
                tv.setVisibility(View.GONE);
                break;
        }
        ImageView iv_gender = helper.getView(R.id.iv_gender);
        // Both branches set visibility, so a row that showed a gender before is hidden again when
        // the gender is empty; 女 gets the girl icon and any other text gets the boy icon.
        if (StringUtil.isEmpty(item.getGender())) {
            iv_gender.setVisibility(View.GONE);
        } else {
            iv_gender.setImageResource(item.getGender().equals("女") ? R.mipmap.icon_girl : R.mipmap.icon_boy);
            iv_gender.setVisibility(View.VISIBLE);
        }


    }
}
