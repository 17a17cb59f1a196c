/*
 * Binds feed ad entries and handles taps on them. convert records a view event for the ad URL,
 * fills in the advertiser text, and sizes the single image from the width and height carried in
 * the image URL before loading it. A tap records a click event, sends a logged-out user to the
 * login screen, and otherwise opens the ad URL in a web page.
 */
package com.qw.coldplay.adapter.item_provider;

import android.app.Activity;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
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

import java.util.Objects;

@ItemProviderTag(
        layout = R.layout.item_post_ad,
        viewType = CommunityAdapter.AD
)
public class ADItemProvider extends BaseItemProvider<CommunityPostModel, BaseViewHolder> {
    /**
     * Activity used for image loading and for starting the login and web screens.
     */
    private Activity context;
    private CommunityAdapter communityAdapter;

    public ADItemProvider(Activity context, CommunityAdapter communityAdapter) {
        this.context = context;
        this.communityAdapter = communityAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityPostModel data, int position) {

        // Runs on every bind, so an ad scrolled back into view is marked again.
        EventMarkManger.getInstance().markUrl(EventKey.APP_ADFEEDS_VIEW.getEventName(),data.getAdUrl());

        GlideUtil.loadImg(context, data.getAvatar(), helper.getView(R.id.iv_user));
        // setGone shows a view when its flag is true, so the post text and image views appear only
        // when their content is non-empty.
        helper.setText(R.id.tv_user_name, data.getLoginName())
                .setText(R.id.tv_text, data.getAdTag())
                .setText(R.id.tv_post_text, data.getTextContent())
                .setGone(R.id.tv_post_text, !StringUtil.isEmpty(data.getTextContent()))
                .setGone(R.id.iv_post_single_image,!StringUtil.isEmpty(data.getOtherContent()))
        ;

        RoundedImageView iv_post_single_image=  helper.getView(R.id.iv_post_single_image);

        // An ad without an image, hidden above, stops here. The image URL must carry numeric
        // height and width query parameters. If either is missing, requireNonNull throws, and a
        // non-numeric value makes parseInt throw.
        String url = data.getOtherContent();
        if (StringUtil.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        String height = uri.getQueryParameter("height");
        String width = uri.getQueryParameter("width");
        int heightInt = Integer.parseInt(Objects.requireNonNull(height));
        int widthInt = Integer.parseInt(Objects.requireNonNull(width));

        // The cast requires the image view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) iv_post_single_image.getLayoutParams();
        // A landscape image is pinned to 770 px wide, e.g. 1540x770 gives a height of 385; a
        // portrait or square one is pinned to 500 px high, e.g. 300x600 gives a width of 250 and
        // 400x400 gives 500x500.
        if(widthInt>heightInt){
            layoutParams.height = (int) ((770.0/widthInt) * heightInt);
            layoutParams.width = 770;
        }else {
            layoutParams.width = (widthInt*500/heightInt);
            layoutParams.height = 500;
        }
        iv_post_single_image.setLayoutParams(layoutParams);
        GlideUtil.loadImg(context, url,iv_post_single_image);
    }

    /**
     * An empty or absent stored login token means the user is not logged in.
     */
    public Boolean needLogin() {
        String token = (String) SPUtils.get("login_token", "");
        return StringUtil.isEmpty(token);
    }

    /**
     * Returns true after redirecting to login, so callers treat true as a signal to stop.
     */
    public Boolean login() {
        if (needLogin()) {
            IntentManager.toLogin(context);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(BaseViewHolder helper, CommunityPostModel data, int position) {

        // The click is marked before the login check, so taps by logged-out users are counted too.
        EventMarkManger.getInstance().markUrl(EventKey.APP_ADFEEDS_CLICK.getEventName(),data.getAdUrl());
        if (!login()) {
            if (!StringUtil.isEmpty(data.getAdUrl())) {
                IntentManager.toWeb(context, data.getAdUrl());
            }
        }

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, CommunityPostModel data, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
