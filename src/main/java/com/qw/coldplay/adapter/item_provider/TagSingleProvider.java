/*
 * Binds a game-tagged post with text and one large picture. convert runs the shared ItemUtils
 * binders, including setSingleImg, which sizes the picture from dimensions in its URL, then shows
 * the game name as a clickable tag and logs a view event chosen by showUser. showUser also
 * controls the user header and whether a tap logs a click event. A row tap opens the login screen
 * when no login token is stored and the post details screen otherwise.
 */
package com.qw.coldplay.adapter.item_provider;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.adapter.multiple.BaseItemProvider;
import com.qw.coldplay.adapter.multiple.ItemProviderTag;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;

/**
 * 文字和一张大图
 */
@ItemProviderTag(layout = R.layout.item_post_tag_single, viewType = CommunityAdapter.FLAG_SINGLE_IMG)
public class TagSingleProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {
    private Activity context;
    private CommunityAdapter communityAdapter;
    private boolean showUser;

    public TagSingleProvider(Activity context, CommunityAdapter communityAdapter, boolean showUser) {
        this.context = context;
        this.communityAdapter = communityAdapter;
        this.showUser = showUser;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel item, int position) {
        ItemUtils.setIcon(context, helper, item, position);
        ItemUtils.setBase(context, helper, item, position, showUser);
        ItemUtils.setLike(context, helper, item, position);
        // otherContent must be a single image URL carrying width and height query parameters, or
        // the sizing step throws.
        ItemUtils.setSingleImg(context, helper, item, position);

        // Needs non-null game info. The bold span runs over indices 0 to 2, so for a game named
        // Chess only the "# " of "# Chess" is bold.
        SpannableString spStr = new SpannableString("# " + item.getGameInfo().getName());
        spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tag, spStr).addOnClickListener(R.id.tag);
        // Logs the home view event when the header is shown and the user-page view event when it
        // is hidden.
        if (showUser) {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_VIEW.getEventName(), item.getGameInfo().getName(), String.valueOf(item.getGameInfo().getAlias()));
        } else {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_MOMENTS_GAME_VIEW.getEventName(), item.getGameInfo().getName(), String.valueOf(item.getGameInfo().getAlias()));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        if (showUser) {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_CLICK.getEventName(), data.getGameInfo().getName(), String.valueOf(data.getGameInfo().getAlias()));
        }

        // With no stored login_token, read with "" as the default, the tap opens the login screen
        // instead of the post details.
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
