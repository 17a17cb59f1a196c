/*
 * Binds the row that invites the user to publish a post; its layout and view type come from the
 * ItemProviderTag annotation. Each bind logs a view event and sets a tap handler on the stv view,
 * which opens the post screen and then logs a click event. A click on the row itself does nothing,
 * and a long click returns false, leaving the press unconsumed.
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
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 发朋友圈
 */
@ItemProviderTag(layout = R.layout.item_post_post, viewType = CommunityAdapter.POST)
public class PostItemProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {
    private Activity context;
    private CommunityAdapter communityAdapter;

    public PostItemProvider(Activity context, CommunityAdapter communityAdapter) {
        this.context = context;
        this.communityAdapter = communityAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel data, int position) {
        // A new listener is set on each bind and replaces the one a recycled view had before.
        helper.getView(R.id.stv).setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            IntentManager.toPost(context);
            EventMarkManger.getInstance().markKey(EventKey.APP_HOME_FIRSTMOMENT_CLICK.getEventName());
        }));
        // This runs on every bind, so a row scrolled back into view logs the view event again.
        EventMarkManger.getInstance().markKey(EventKey.APP_HOME_FIRSTMOMENT_VIEW.getEventName());

    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        return false;
    }

}
