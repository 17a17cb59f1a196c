/*
 * Binds PlayerModel entries into item_home cards that present either a player or an ad in the same
 * layout. For an ad, each bind logs a feed-view event with the ad URL, the status shows an ad
 * label with no icon, and the location line carries the ad text. For a player, the card shows
 * online state, distance, an age and gender badge, and tags. The cover is sized to half the screen
 * width minus 60 px and keeps its aspect ratio when the image URL carries width and height query
 * parameters.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.mvp.model.home.PlayerModel;
import com.qw.coldplay.other.evevt_mark.EventKey;
import com.qw.coldplay.other.evevt_mark.EventMarkManger;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.ScreenUtil;
import com.qw.coldplay.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class ULikeAdapter extends BaseQuickAdapter<PlayerModel, BaseViewHolder> {
    private Activity context;

    public ULikeAdapter(Activity context, List<PlayerModel> list) {
        super(R.layout.item_home, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerModel item) {
        // The view event fires on every convert call, so binding the same ad again while scrolling
        // records it again.
        if (item.isAd()) {
            EventMarkManger.getInstance().markUrl(EventKey.APP_ADFEEDS_VIEW.getEventName(), item.getAdUrl());
        }

        SuperTextView stvStatus = helper.getView(R.id.stv_status);
        // Login status 2 counts as online (在线), any other value shows offline (离线), and ads show
        // 广告 regardless of status.
        stvStatus.setCenterString(item.isAd() ? "广告" : item.getLoginStatus() == 2 ? "在线" : "离线");
        stvStatus.setCenterTvDrawableLeft(item.isAd() ? null : context.getResources().getDrawable(item.getLoginStatus() == 2 ? R.drawable.status_online_on_1 : R.drawable.status_online_off));

        TextView textView = helper.getView(R.id.tv_location);
        // Passing drawable id 0 clears the left icon for ads, so a reused player row does not keep
        // the location pin.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.isAd() ? 0 : R.mipmap.icon_location, 0, 0, 0);
        textView.setText(item.isAd() ? item.getAdContent() : item.getDistance());

        // setGone takes a visible flag, so passing !isAd hides the tag layout and age badge only
        // for ads. Clicks on tv_location go to the item-child click listener.
        helper.setText(R.id.tv_name, item.getNickname())
                .setGone(R.id.tag_layout, !item.isAd())
                .setGone(R.id.stv_age, !item.isAd())
                .addOnClickListener(R.id.tv_location);

        // The age badge is filled even for ads, where it stays hidden. Any gender other than 女,
        // including null, gets the male icon and color.
        SuperTextView stvAge = helper.getView(R.id.stv_age);
        stvAge.setCenterString(item.getAge() + "");
        stvAge.setCenterTvDrawableLeft("女".equals(item.getGender()) ?
                context.getResources().getDrawable(R.mipmap.icon_sex_woman) :
                context.getResources().getDrawable(R.mipmap.icon_sex_man));
        stvAge.getShapeBuilder()
                .setShapeSelectorNormalColor("女".equals(item.getGender()) ?
                        context.getResources().getColor(R.color.color_ffa1d6) :
                        context.getResources().getColor(R.color.color_88c1ff))
                .setShapeSelectorPressedColor("女".equals(item.getGender()) ?
                        context.getResources().getColor(R.color.color_ffa1d6) :
                        context.getResources().getColor(R.color.color_88c1ff))
                .into(stvAge);

        if (!item.isAd()) {
            TagFlowLayout mFlowLayout = helper.getView(R.id.tag_layout);
            // For non-ad items getTags() must be non-null, since split runs before the emptiness
            // check. An empty string splits into one empty tag, but the layout is then set to
            // GONE.
            List<String> tagList = Arrays.asList(item.getTags().split(","));
            mFlowLayout.setVisibility(StringUtil.isEmpty(item.getTags()) ? View.GONE : View.VISIBLE);
            mFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) context.getLayoutInflater().inflate(R.layout.tag_community, mFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }

        RoundedImageView imageView = helper.getView(R.id.iv_cover);
        // Ads use their display image and players their avatar. Uri.parse needs a non-null string.
        String avarUrls = item.isAd() ? item.getImageDisplay() : item.getAvatar();
        Uri uri = Uri.parse(avarUrls);

        // With both query parameters present, the width is screen/2 - 60 and the height is scaled
        // by height/width using integer math, multiplying before dividing. On a 1080 px screen
        // with width=600 and height=900, this gives 480 wide and 480*900/600 = 720 tall.
        if (uri.getQueryParameter("height") != null && uri.getQueryParameter("width") != null) {
            int height = Integer.parseInt(uri.getQueryParameter("height"));
            int width = Integer.parseInt(uri.getQueryParameter("width"));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(context) / 2) - 60;
            layoutParams.height = (ScreenUtil.getScreenWidth(context) / 2 - 60) * height / width;
            imageView.setLayoutParams(layoutParams);
            GlideUtil.loadImg(context, avarUrls, imageView);
        } else {

            // Without size hints the cover becomes a square of the same width, for example 480 by
            // 480 on a 1080 px screen.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (ScreenUtil.getScreenWidth(context) / 2) - 60;
            layoutParams.height = (ScreenUtil.getScreenWidth(context) / 2) - 60;
            imageView.setLayoutParams(layoutParams);
            GlideUtil.loadImg(context, avarUrls, imageView);
        }
    }
}
