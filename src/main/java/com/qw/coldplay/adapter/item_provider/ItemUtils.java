/*
 * Static binders that fill the shared parts of a community post row held in a BaseViewHolder: the
 * avatar and gender badge, the header and text fields, the like state, and either one sized
 * picture or a grid of pictures. Item providers call setIcon, setBase and setLike while binding,
 * then at most one of setSingleImg or setImages, depending on the row layout. The class keeps no
 * state, and each call works only on the model and holder passed in. Both picture helpers open the
 * image browser on tap and, on long press, a save dialog that downloads the bitmap with Glide and
 * passes it to the gallery saver.
 */
package com.qw.coldplay.adapter.item_provider;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.ImagesGridAdapter;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.ui.dialog.BottomDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.ImageBrowserUtil;
import com.qw.coldplay.utils.SaveBitmapToPhoto;
import com.qw.coldplay.utils.ScreenUtil;
import com.qw.coldplay.utils.StringUtil;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ItemUtils {

    /**
     * Uses the avatar URL when one is stored and a gender-specific default drawable otherwise. A
     * gender equal to "女" picks the girls' images, and any other value, including null, picks the
     * boys'. The same test also sets the gender badge.
     */
    public static void setIcon(Context mActivity, BaseViewHolder helper, CommunityPostModel model, int position) {
        if (StringUtil.isEmpty(model.getAvatar())) {
            GlideUtil.loadImg(mActivity, "女".equals(model.getGender()) ? mActivity.getResources().getDrawable(R.mipmap.default_img_girls) : mActivity.getResources().getDrawable(R.mipmap.default_img_boys), helper.getView(R.id.iv_user));
        } else {
            GlideUtil.loadImg(mActivity, model.getAvatar(), helper.getView(R.id.iv_user));
        }
        ((ImageView) helper.getView(R.id.iv_gender)).setImageResource("女".equals(model.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
    }

    /**
     * Sizes the picture from width and height query parameters in its URL, e.g. one ending in
     * ?width=1000&height=500. A missing parameter throws NullPointerException from requireNonNull
     * and a non-numeric one throws NumberFormatException, so each single-image URL must carry
     * both.
     */
    public static void setSingleImg(Context mActivity, BaseViewHolder helper, CommunityPostModel model, int position) {
        RoundedImageView rlvImg = helper.getView(R.id.iv_post_single_image);

        String imageUrl = model.getOtherContent();
        Uri imageUri = Uri.parse(imageUrl);
        int imgH = Integer.parseInt(Objects.requireNonNull(imageUri.getQueryParameter("height")));
        int imgW = Integer.parseInt(Objects.requireNonNull(imageUri.getQueryParameter("width")));

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlvImg.getLayoutParams();
        Log.d("---->>>>>",ScreenUtil.dip2px(mActivity,mActivity.getResources().getDimension(R.dimen.qb_px_258))+"---");
        // Wider pictures get a width of 770 and a scaled height: 1000x500 gives 770/1000*500 =
        // 385. All others, square included, get a height of 500: 600x900 gives 600*500/900 = 333
        // wide after integer division. A height of 0 in this branch makes the division throw
        // ArithmeticException.
        if (imgW > imgH) {
            linearParams.height = (int) (770.0 / imgW * imgH);
            linearParams.width = 770;
        } else {
            linearParams.height = 500;
            linearParams.width = imgW * 500 / imgH;
        }
        rlvImg.setLayoutParams(linearParams);

        GlideUtil.loadImg(mActivity, imageUrl, rlvImg);
        // The browser takes a list and an index, so the picture goes into a one-element list and
        // is shown at index 0; the long-press save reads its URL from the same list.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        rlvImg.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            ImageBrowserUtil.showImageBrowser(mActivity,rlvImg,0,imageList);
        }));
        // Returning true consumes the long press, so the tap listener does not fire as well.
        rlvImg.setOnLongClickListener(v -> {
            new BottomDialog(mActivity, "保存图片", mActivity.getResources().getColor(R.color.textColor_2F2F2F), new BottomDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // Glide loads asynchronously, so the gallery save runs only once the bitmap
                    // reaches onResourceReady.
                    Glide.with(mActivity).asBitmap().load(imageList.get(0)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            SaveBitmapToPhoto.saveImageToGallery(mActivity, resource);
                        }
                    });
                }
            }).show();
            return true;
        });
    }

    /**
     * otherContent is a comma-separated list of URLs. Exactly four pictures get a 2-column grid
     * (2x2); any other count gets 3 columns, so five URLs give rows of 3 and 2. An empty string
     * still yields one empty entry.
     */
    public static void setImages(Context mActivity, BaseViewHolder helper, CommunityPostModel model, int position) {
        String[] split = model.getOtherContent().split(",");
        RecyclerView rv = helper.getView(R.id.recycler_view_post);
        // Turned off so the nested grid does not scroll by itself inside the outer list.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(mActivity, split.length == 4 ? 2 : 3));

        List<String> stringList = Arrays.asList(split);
        ImagesGridAdapter imagesGridAdapter = new ImagesGridAdapter(R.layout.item_image_r108, mActivity, stringList);
        rv.setAdapter(imagesGridAdapter);
        // The browser gets a separate ArrayList copy, because Arrays.asList returns a fixed-size
        // List view of the array rather than an ArrayList.
        ArrayList<String> imageList = new ArrayList<>(stringList);
        imagesGridAdapter.setOnItemClickListener((adapter, view, imagePosition) -> {
            ImageBrowserUtil.showImageBrowser(mActivity,rv,imagePosition,imageList);
        });
        imagesGridAdapter.setOnItemLongClickListener((adapter, view, imagePosition) -> {
            // Reads the URL from the adapter's current data at the pressed position, so the saved
            // picture is the cell that was pressed.
            String imgUrl = (String) adapter.getData().get(imagePosition);
            new BottomDialog(mActivity, "保存图片", mActivity.getResources().getColor(R.color.textColor_2F2F2F), new BottomDialog.CancelOrConfirmListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            SaveBitmapToPhoto.saveImageToGallery(mActivity, resource);
                        }
                    });
                }
            }).show();
            return true;
        });
    }

    /**
     * Both the icon and the text colour come from model.getLike(), so the two always agree.
     */
    public static void setLike(Context mActivity, BaseViewHolder helper, CommunityPostModel model, int position) {
        TextView tvLike = helper.getView(R.id.tv_like);
        //喜欢，不喜欢
        tvLike.setCompoundDrawablesWithIntrinsicBounds(model.getLike() ? R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        //喜欢，不喜欢字体是否变红
        tvLike.setTextColor(model.getLike() ? mActivity.getResources().getColor(R.color.textColor_ff6565) : mActivity.getResources().getColor(R.color.textColor_2F2F2F));
    }

    /**
     * showUser is passed to setGone as the visible flag, so the user header row appears only when
     * it is true.
     */
    public static void setBase(Context mActivity, BaseViewHolder helper, CommunityPostModel model, int position, boolean showUser) {
        helper.setGone(R.id.rl_head, showUser);
        //在线，离线
        TextView onLine = helper.getView(R.id.view_online);
        // A login status of 2 selects the on drawable and the fixed "在线" label; any other value
        // shows the off drawable and the model's own status text.
        onLine.setCompoundDrawablesWithIntrinsicBounds(model.getLoginStatus() == 2 ? R.drawable.new_status_online_on : R.drawable.new_status_online_off, 0, 0, 0);
        // The location shows "distance · star" when a distance exists and only the star value
        // otherwise. A like count of 0 shows two spaces instead of "0". The like, down and comment
        // views are registered as child-click targets, so their taps go to the adapter's child
        // click listener rather than being handled here.
        helper.setText(R.id.tv_user_name, model.getLoginName())
                .setText(R.id.tv_location, StringUtil.isEmpty(model.getDistance()) ? model.getStar() : model.getDistance() + " · " + model.getStar())
                .setText(R.id.tv_distance, StringUtil.isEmpty(model.getNum()) ? "" : model.getNum())
                .setText(R.id.view_online, model.getLoginStatus() == 2 ? "在线" : model.getUserLoginStatus())
                .setText(R.id.tv_post_text, model.getTextContent())
                .setGone(R.id.tv_post_text, !StringUtil.isEmpty(model.getTextContent()))
                .setText(R.id.tv_time, model.getTimeToNow())
                .setText(R.id.tv_like, model.getLikeNum() == 0 ? "  " : model.getLikeNum() + "")
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.iv_down)
                .addOnClickListener(R.id.tv_comment);
    }


}
