/*
 * Binds a feed post that links to a game and carries one image. It runs the shared ItemUtils steps
 * for header, text, likes and the single image, then fills the game card from the post's game
 * info. Event keys follow showUser: the home keys when true, the user-page moments keys when
 * false. The entry button and a row tap act as in the other game rows: the game's web page for a
 * logged-in user, and post details or login for a row tap.
 */
package com.qw.coldplay.adapter.item_provider;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommunityAdapter;
import com.qw.coldplay.adapter.multiple.BaseItemProvider;
import com.qw.coldplay.adapter.multiple.ItemProviderTag;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.tendcloud.dot.DotOnclickListener;

@ItemProviderTag(
        layout = R.layout.item_post_game_single,
        viewType = CommunityAdapter.GAME_SINGLE_IMG
)
public class GameSingleProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {
    private Activity context;
    private CommunityAdapter communityAdapter;
    /**
     * Never reassigned after construction, so one instance always records one key set.
     */
    private boolean showUser;

    public GameSingleProvider(Activity context, CommunityAdapter communityAdapter,boolean showUser) {
        this.context = context;
        this.communityAdapter = communityAdapter;
        this.showUser = showUser;
    }

    @Override
    public void convert(BaseViewHolder helper, final CommunityPostModel data, int position) {

        ItemUtils.setIcon(context, helper, data, position);
        ItemUtils.setBase(context, helper, data, position,showUser);
        ItemUtils.setLike(context, helper, data, position);
        // Uses the single-image helper where the multi-image game row uses the image grid.
        ItemUtils.setSingleImg(context, helper, data, position);

        // Needs non-null game info, as every later line in convert also reads it.
        GlideUtil.loadImg(context, data.getGameInfo().getIcon(), helper.getView(R.id.iv_game_logo));
        helper.setText(R.id.tv_game_name,data.getGameInfo().getName())
                .setText(R.id.tv_game_text,data.getGameInfo().getRemark());

        // Each rebind installs a new listener bound to the current post, replacing the previous
        // one.
        helper.getView(R.id.tv_game_entry).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry tap is silently ignored when no token is stored; nothing is recorded
                // either.
                if (!StringUtil.isEmpty((String) SPUtils.get("login_token", ""))) {
                    if (showUser) {
                        EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_GAME_CLICK.getEventName(),data.getGameInfo().getName(),String.valueOf(data.getGameInfo().getAlias()));
                    } else {
                        EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_MOMENTS_GAME_CLICK.getEventName(),data.getGameInfo().getName(),String.valueOf(data.getGameInfo().getAlias()));
                    }
                    IntentManager.toWeb(context,data.getGameInfo().getUrl());
                }
            }
        }));
        // A view event is recorded on each bind, so scrolling the post back into view counts
        // again.
        if (showUser) {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_VIEW.getEventName(),data.getGameInfo().getName(),String.valueOf(data.getGameInfo().getAlias()));
        } else {
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_USERPAGE_MOMENTS_GAME_VIEW.getEventName(),data.getGameInfo().getName(),String.valueOf(data.getGameInfo().getAlias()));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data,int position) {

        if (showUser) {
            // The click is marked only in the home variant, before the login check runs.
            EventMarkManger.getInstance().markBtnNameAndType(EventKey.APP_HOME_AROUND_GAME_CLICK.getEventName(),data.getGameInfo().getName(),String.valueOf(data.getGameInfo().getAlias()));
        }
        // An empty token routes to login; otherwise the post details open with the post id and
        // author id.
        String token = (String) SPUtils.get("login_token", "");
        if (StringUtil.isEmpty(token)) {
            IntentManager.toLogin(context);
        } else {
            IntentManager.toPostDetails(context,data.getId(),data.getUserId(),false);
        }

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        // Long presses are not consumed.
        return false;
    }
}
