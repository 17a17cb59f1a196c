/*
 * Feeds a community post list through a multi-type adapter. getViewType maps each post to one of
 * the int view-type constants, and the providers added in registerItemProvider draw each type. Ads
 * are detected first, then the post's numeric type picks the layout, with image posts further
 * split by how many URLs they carry. The hosting Activity and the showUser flag are kept as fields
 * because registerItemProvider hands them to the providers.
 */
package com.qw.coldplay.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qw.coldplay.adapter.item_provider.ADItemProvider;
import com.qw.coldplay.adapter.item_provider.GameImagesProvider;
import com.qw.coldplay.adapter.item_provider.GameProvider;
import com.qw.coldplay.adapter.item_provider.GameSingleProvider;
import com.qw.coldplay.adapter.item_provider.ImageSingleItemProvider;
import com.qw.coldplay.adapter.item_provider.ImagesItemProvider;
import com.qw.coldplay.adapter.item_provider.PostItemProvider;
import com.qw.coldplay.adapter.item_provider.TagImagesProvider;
import com.qw.coldplay.adapter.item_provider.TagProvider;
import com.qw.coldplay.adapter.item_provider.TagSingleProvider;
import com.qw.coldplay.adapter.item_provider.TextItemProvider;
import com.qw.coldplay.adapter.multiple.MultipleItemRvAdapter;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.utils.StringUtil;

import java.util.List;

public class CommunityAdapter extends MultipleItemRvAdapter<CommunityPostModel, BaseViewHolder> {

    private Activity context;

    /**
     * View-type keys returned by getViewType, spaced a hundred apart; post type codes 0 to 9 and
     * the ad flag are mapped onto them below.
     */
    public static final int POST = 0;
    public static final int TEXT = 100;//纯文字
    public static final int IMG = 200;//图片
    public static final int VIDEO = 300;//视频
    public static final int IMG_SINGLE = 400;//单张图片
    public static final int AD = 500;//广告

    public static final int GAME = 600;
    public static final int GAME_SINGLE_IMG = 700;//游戏中的单张图片
    public static final int GAME_IMAGES = 800;//游戏多张图片

    public static final int FLAG = 900;//有话题的
    public static final int FLAG_SINGLE_IMG = 1000;//有话题的单张图片
    public static final int FLAG_IMAGES = 1100;//有话题多张图片

    /**
     * Passed to every provider except PostItemProvider and ADItemProvider, which take only the
     * context and adapter.
     */
    private boolean showUser;

    public CommunityAdapter(Activity context, List<CommunityPostModel> data,boolean showUser) {
        super(data);
        this.context = context;
        this.showUser = showUser;
        // Placed after both field assignments because registerItemProvider reads context and
        // showUser.
        finishInitialize();
    }

    @Override
    protected int getViewType(CommunityPostModel t) {
        // The ad flag wins over whatever type code the post carries.
        if (t.isAd()) return AD;
        switch (t.getType()) {
            case 0:
                return POST;
            case 1:
                return TEXT;//文字
            case 2: //图片
                // Image posts store their URLs as one comma-separated string: one URL picks the
                // single-image layout and more pick the multi-image one. For example, "a.jpg"
                // gives IMG_SINGLE and "a.jpg,b.jpg" gives IMG, while an empty string breaks out
                // of the switch.
                if (!StringUtil.isEmpty(t.getOtherContent())) {
                    String[] imgs = t.getOtherContent().split(",");
                    return imgs.length == 1 ? IMG_SINGLE : IMG;
                }
                break;
            case 3://视频
                // Video posts share the multi-image layout.
                return IMG;
            case 4:
                return GAME;
            case 5:
                return GAME_SINGLE_IMG;
            case 6:
                return GAME_IMAGES;
            case 7:
                return FLAG;
            case 8://有话题的单张图片
                return FLAG_SINGLE_IMG;
            case 9://有话题多张图片
                return FLAG_IMAGES;
            default:
                // Unknown type codes fall back to the plain post layout, the same as code 0.
                return POST;
        }
        // an image post without images is shown as text
        return TEXT;
    }

    @Override
    public void registerItemProvider() {
        // Each provider gets this adapter and the Activity; the order here is the order they are
        // added to the delegate.
        mProviderDelegate.registerProvider(new PostItemProvider(context,this));
        mProviderDelegate.registerProvider(new TextItemProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new ImageSingleItemProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new ImagesItemProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new GameProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new GameSingleProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new GameImagesProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new TagProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new TagSingleProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new TagImagesProvider(context,this,showUser));
        mProviderDelegate.registerProvider(new ADItemProvider(context,this));
    }


}
