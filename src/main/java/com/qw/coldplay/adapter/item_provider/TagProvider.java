/*
 * Binds a post tagged with a game, with the header, text and like parts and no picture binding.
 * convert fills the shared fields through ItemUtils, then shows the game name as a clickable tag
 * and logs a view event. showUser sets header visibility, picks which view event is logged, and
 * enables the click event in onClick. A row tap leads to the login screen when no login token is
 * stored and to the post details screen otherwise.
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

@ItemProviderTag(layout = R.layout.item_post_tag, viewType = CommunityAdapter.FLAG)
public class TagProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {

    private Activity context;
    private CommunityAdapter communityAdapter;
    private boolean showUser;

    public TagProvider(Activity context, CommunityAdapter communityAdapter, boolean showUser) {
        this.context = context;
        this.communityAdapter = communityAdapter;
        this.showUser = showUser;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel item, int position) {
        ItemUtils.setIcon(context, helper, item, position);
        ItemUtils.setBase(context, helper, item, position, showUser);
        ItemUtils.setLike(context, helper, item, position);
        // A null getGameInfo() throws here. Only the first two characters, "# ", get the bold
        // span, so in "# Chess" only the prefix is bold.
        SpannableString spStr = new SpannableString("# " + item.getGameInfo().getName());
        spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tag, spStr).addOnClickListener(R.id.tag);
        // Chooses between the home and user-page view events; either one records the game's name
        // and alias.
        if (showUser) {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_VIEW.getEventName(), item.getGameInfo().getName(), String.valueOf(item.getGameInfo().getAlias()));
        } else {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_MOMENTS_GAME_VIEW.getEventName(), item.getGameInfo().getName(), String.valueOf(item.getGameInfo().getAlias()));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        // The click event is logged only in the mode that shows the user header.
        if (showUser) {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_CLICK.getEventName(), data.getGameInfo().getName(), String.valueOf(data.getGameInfo().getAlias()));
        }
        // An empty stored login_token, with "" as the default, is treated as logged out and routes
        // to the login screen.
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
