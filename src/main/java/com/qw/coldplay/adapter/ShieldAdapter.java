/*
 * Binds each ShieldUserModel into an item_shield row showing the avatar, login name and gender
 * icon. The row's delete button is reported to the adapter's owner rather than handled here.
 */
package com.qw.coldplay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.mine.ShieldUserModel;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class ShieldAdapter extends BaseQuickAdapter<ShieldUserModel, BaseViewHolder> {

    public ShieldAdapter(List<ShieldUserModel> list) {
        super(R.layout.item_shield, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShieldUserModel item) {
        // With no avatar URL, a placeholder drawable chosen by gender is loaded instead; an empty
        // gender falls to the 女 placeholder, the same rule the gender icon uses below.
        if (StringUtil.isEmpty(item.getAvatar())) {
            GlideUtil.loadImg(mContext, StringUtil.isEmpty(item.getGender()) || item.getGender().equals("女") ?
                    this.mContext.getResources().getDrawable(R.mipmap.default_img_girls) :
                    this.mContext.getResources().getDrawable(R.mipmap.default_img_boys), helper.getView(R.id.icon));
        } else {
            GlideUtil.loadImg(mContext, item.getAvatar(), helper.getView(R.id.icon));
        }
        // Clicks on tv_delete go to BaseQuickAdapter's item-child click listener, so the owning
        // screen must register one to act on them.
        helper.setText(R.id.tv_name, item.getLoginName())
                .addOnClickListener(R.id.tv_delete);

        ((ImageView) helper.getView(R.id.iv_gender)).setImageResource(StringUtil.isEmpty(item.getGender()) || item.getGender().equals("女") ? R.mipmap.icon_girl : R.mipmap.icon_boy);
    }
}
