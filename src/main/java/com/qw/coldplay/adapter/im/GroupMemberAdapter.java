/*
 * Binds each TIMUserProfile in the list to one group member row, showing its face image, nickname
 * and a gender icon.
 */
package com.qw.coldplay.adapter.im;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.R;
import com.qw.coldplay.utils.GlideUtil;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<TIMUserProfile, BaseViewHolder> {

    public GroupMemberAdapter(List<TIMUserProfile> members) {
        super(R.layout.item_group_menber, members);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TIMUserProfile item) {
        //头像
        GlideUtil.loadImg(mContext,item.getFaceUrl(), helper.getView(R.id.riv_icon));
        // Gender 2 selects the girl icon; every other value, including an unset one, falls back to
        // the boy icon.
        helper.setText(R.id.tv_name,item.getNickName())
                .setImageResource(R.id.iv_gender,item.getGender() == 2 ?R.mipmap.icon_girl:R.mipmap.icon_boy );

    }
}
