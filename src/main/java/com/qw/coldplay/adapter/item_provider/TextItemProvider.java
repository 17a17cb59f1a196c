/*
 * Binds a text-only post by calling only the shared avatar, header and like binders from
 * ItemUtils. showUser is used only to decide whether the user header is visible. Tapping the row
 * opens the login screen when no login token is stored and the post details screen otherwise; long
 * click returns false so the press is not consumed.
 */
package com.qw.coldplay.adapter.item_provider;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.adapter.multiple.BaseItemProvider;
import com.qw.coldplay.adapter.multiple.ItemProviderTag;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;

/**
 * 文字
 */
@ItemProviderTag(layout = R.layout.item_post_text, viewType = CommunityAdapter.TEXT)
public class TextItemProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {

    private Activity context;
    private CommunityAdapter communityAdapter;
    private boolean showUser;
    public TextItemProvider(Activity context, CommunityAdapter communityAdapter, boolean showUser) {
        this.context = context;
        this.communityAdapter = communityAdapter;
        this.showUser =showUser;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel item, int position) {
        ItemUtils.setIcon(context,helper,item,position);
        ItemUtils.setBase(context,helper,item,position,showUser);
        ItemUtils.setLike(context,helper,item,position);

    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        // No event is logged on a tap here; a stored login_token that is empty, or absent and read
        // as "", sends the user to the login screen.
        if (StringUtil.isEmpty((String) SPUtils.get("login_token", ""))) {
            IntentManager.toLogin(context);
        } else {
            IntentManager.toPostDetails(context, data.getId(), data.getUserId(), false);
        }
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        return false;
    }
}
