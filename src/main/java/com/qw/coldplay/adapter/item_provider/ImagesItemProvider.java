/*
 * Binds a feed post with several images and handles a tap on it. convert chains the shared
 * ItemUtils helpers for header, text, likes and the image grid, passing showUser on to setBase. A
 * tap opens the post details when a login token is stored and the login screen when it is not;
 * nothing is recorded as an event.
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

@ItemProviderTag(
        layout = R.layout.item_post_images,
        viewType = CommunityAdapter.IMG
)
public class ImagesItemProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {
    private Activity context;
    private CommunityAdapter communityAdapter;
    /**
     * Read only when forwarded to setBase.
     */
    private boolean showUser;
    public ImagesItemProvider(Activity context, CommunityAdapter communityAdapter,boolean showUser) {
        this.context = context;
        this.communityAdapter = communityAdapter;
        this.showUser = showUser;
    }
    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel data, int position) {

        ItemUtils.setIcon(context, helper, data, position);
        ItemUtils.setBase(context, helper, data, position,showUser);
        ItemUtils.setLike(context, helper, data, position);
        // Grid helper here, where the single-image provider calls setSingleImg.
        ItemUtils.setImages(context, helper, data, position);

    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data,int position) {

        // The empty default stands for a logged-out user.
        String token = (String) SPUtils.get("login_token", "");
        if (StringUtil.isEmpty(token)){
            IntentManager.toLogin(context);
        }else {
            IntentManager.toPostDetails(context,data.getId(),data.getUserId(),false);
        }

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        // Long presses are not consumed.
        return false;
    }


}
