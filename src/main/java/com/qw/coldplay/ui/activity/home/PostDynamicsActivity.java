/*
 * Lets the user compose and publish a post made of text, up to nine images and an optional topic.
 * The text field, the image grid and the topic tags all call canPost, which toggles the publish
 * button. Publishing picks a numeric post kind from the image count and the selected topic's view
 * type. Text-only posts go straight to the presenter; otherwise each image is uploaded first,
 * uploadImgSuccess callbacks are counted until all have arrived, and then the collected URLs are
 * posted. postSuccess or showFail closes the loading dialog and makes the button clickable again.
 */
package com.qw.coldplay.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.PostSelectPhotoAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.BaseEventBean;
import com.qw.coldplay.mvp.contract.PostDynamicsContract;
import com.qw.coldplay.mvp.model.ImgModel;
import com.qw.coldplay.mvp.model.community.PostTopicModel;
import com.qw.coldplay.mvp.presenter.PostDynamicsPresenter;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.ui.dialog.LoadingDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.ImageBrowserUtil;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.SelectPhotoUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view callback target and as the listener for the
 * exit-confirmation dialog.
 */
public class PostDynamicsActivity extends MvpActivity<PostDynamicsPresenter> implements PostDynamicsContract.View, CancelOrConfirmDialog.CancelOrConfirmListener {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.stv_post)
    SuperTextView postStv;
    @BindView(R.id.recycler_view_post)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText editText;
    @BindView(R.id.tv_count)
    TextView countTv;
    /**
     * Bound to list, not to imgList.
     */
    private PostSelectPhotoAdapter adapter;
    /**
     * imgList holds the local file paths of chosen images in display order. list is the adapter's
     * data: the same paths plus a trailing empty string that acts as the add-image tile while
     * fewer than nine images are chosen.
     */
    public ArrayList<String> imgList = new ArrayList<>();
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Server URLs returned by uploads, collected here in the order the callbacks arrive.
     */
    public ArrayList<String> imgUriList = new ArrayList<>();
    private Dialog dialog;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.select_rl)
    RelativeLayout selectRl;
    @BindView(R.id.iv_select_icon)
    RoundedImageView selectIcon;
    @BindView(R.id.tv_select_game_name)
    TextView selectGame;
    @BindView(R.id.tv_game)
    TextView gameTv;

    /**
     * Topic chosen from the tag row, or null when none is chosen. Its view type and id decide the
     * post kind.
     */
    private PostTopicModel selectTopic;
    private LoadingDialog loadingDialog;
    private int uploadedCount = 0;// 参与上传数量

    /**
     * A single event object, reused for the success broadcast.
     */
    private BaseEventBean baseEventBean = new BaseEventBean();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected PostDynamicsPresenter createPresenter() {
        return new PostDynamicsPresenter(this);
    }

    @Override
    protected void initViews() {
        // Shown by onBackPressed when there is unsaved text or images. onCancel leaves the screen,
        // while onConfirm only closes the dialog.
        dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "此动态将不会保存 \n确认退出吗？", "确认退出", "继续编辑", this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        // Starts disabled because nothing has been entered yet.
        canPost(false);
        // Seeds the empty-string add tile, so the grid starts with one cell and list has size 1
        // whenever no image is chosen.
        list.add("");
        adapter = new PostSelectPhotoAdapter(mActivity, list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Topics arrive later, in getTopicSuccess.
        mvpPresenter.getTopic();
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setText("发布中");

        // The game label is hidden unless a config exists and its H5Show flag is set;
        // getTopicSuccess applies the same test.
        gameTv.setVisibility(SPUtils.getConfig() == null || !SPUtils.getConfig().getH5Show() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the untrimmed length, so "hi " gives 3/255. Nothing here caps
                // the length.
                countTv.setText(editable.toString().length() + "/255");
                // Whitespace-only text does not enable publishing.
                if (editable.toString().trim().length() > 0) {
                    canPost(true);
                }
                // Disables only when no image is chosen, i.e. list holds just the add tile.
                // Clearing the text while images remain leaves the button enabled.
                if (editable.toString().trim().length() == 0 && list.size() == 1) {
                    canPost(false);
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the empty-string tile opens the picker limited to the remaining slots; for
            // example, 6 chosen images allow 3 more. Tapping an image opens the browser at that
            // position over imgList.
            if (StringUtil.isEmpty((String) adapter.getData().get(position))) {
                SelectPhotoUtils.getInstance().selectPhotos(mActivity, 9 - imgList.size());
            } else {
                ImageBrowserUtil.showImageBrowser(mActivity, recyclerView, position, imgList);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is valid for imgList because the add tile is always last in list, after the
            // same paths in the same order.
            imgList.remove(position);
            list.clear();
            list.addAll(imgList);
            // With no images left, publishing is disabled only if the trimmed text is empty too.
            if (list.size() == 0) {
                if (editText.getText().toString().trim().length() == 0) {
                    canPost(false);
                }
            }

            // Re-adds the add tile, which is absent when the grid was full at nine images.
            if (!list.contains("")) {
                list.add("");
            }
            adapter.notifyDataSetChanged();
        });

    }

    @OnClick({
            R.id.tv_cancel,
            R.id.stv_post,
            R.id.select_rl
    })
    public void onClick(View view) {
        // Ids come from the OnClick list above.
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;

            case R.id.select_rl:
                selectTopic = null;
                selectRl.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);
                // Uses an untrimmed check, so whitespace-only text keeps the button enabled here.
                if (StringUtil.isEmpty(editText.getText().toString()) && imgList.size() == 0) canPost(false);
                break;

            case R.id.stv_post:
                // The button stays unclickable until postSuccess or showFail, so one tap starts
                // one publish.
                loadingDialog.show();
                postStv.setClickable(false);
                // A retry after a failed upload counts and collects its uploads from scratch.
                uploadedCount = 0;
                imgUriList.clear();
                // Post kinds: with no topic, 1 is text, 2 is a single image and 3 is several
                // images. Topic view type 1 gives 7, 8 and 9, and view type 2 gives 4, 5 and 6.
                // For example, a type-2 topic with four images uploads each image with kind 6 and
                // the topic id.
                if (selectTopic == null) {
                    switch (imgList.size()) {
                        case 0:// 文字
                            mvpPresenter.post(1, editText.getText().toString(), "", null);
                            break;

                        case 1:// 单张图
                            uploadImg(2, null);
                            break;

                        default:// 多图
                            uploadImg(3, null);
                            break;
                    }
                } else {
                    if (selectTopic.getViewType() == 1) {
                        switch (imgList.size()) {
                            case 0:// 文字
                                mvpPresenter.post(7, editText.getText().toString(), "", selectTopic.getId());
                                break;

                            case 1:// 单张图
                                uploadImg(8, selectTopic.getId());
                                break;

                            default:// 多图
                                uploadImg(9, selectTopic.getId());
                                break;
                        }
                    } else if (selectTopic.getViewType() == 2) {
                        switch (imgList.size()) {
                            case 0:// 文字
                                mvpPresenter.post(4, editText.getText().toString(), "", selectTopic.getId());
                                break;

                            case 1:// 单张图
                                uploadImg(5, selectTopic.getId());
                                break;

                            default:// 多图
                                uploadImg(6, selectTopic.getId());
                                break;
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful picker results are handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Any picked image enables publishing, even when the text is empty.
            if (selectList.size() > 0) {
                canPost(true);
            }

            for (int i = 0; i < selectList.size(); i++) {
                // Stores the compressed file path, which is what uploadImg later sends.
                imgList.add(selectList.get(i).getCompressPath());
            }

            // At nine images the add tile is left out, so no more can be requested. For example, 7
            // existing plus 2 picked gives a nine-cell grid with no tile.
            if (imgList.size() >= 9) {
                list.clear();
                list.addAll(imgList);
            } else {
                list.clear();
                list.addAll(imgList);
                list.add("");
            }
            adapter.setNewData(list);
        }
    }

    @Override
    public void showFail(int code, String msg) {
        // Makes the button clickable again for a retry; the counters are reset when publish is
        // tapped next.
        if (loadingDialog != null) loadingDialog.dismiss();
        postStv.setClickable(true);
    }


    /**
     * Starts one presenter upload per image, all with the same post kind and topic id. No post is
     * sent here; uploadImgSuccess sends it once the last upload has returned.
     */
    private void uploadImg(int code, Integer topicId) {
        for (int i = 0; i < imgList.size(); i++) {
            mvpPresenter.uploadImg(code, new File(imgList.get(i)), topicId);
        }
    }

    @Override
    public void getTopicSuccess(List<PostTopicModel> list) {

        // Each tag cell shows the topic's icon, name and tag.
        TagAdapter adapter = new TagAdapter<PostTopicModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, PostTopicModel item) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.tag_post_topic, tagLayout, false);
                GlideUtil.loadImg(mActivity, item.getIcon(), (ImageView) view.findViewById(R.id.iv_icon));
                TextView nameTv = view.findViewById(R.id.tv_game_name);
                TextView tagTv = view.findViewById(R.id.tv_game_tag);
                nameTv.setText(item.getName());
                tagTv.setText(item.getTag());
                return view;
            }
        };

        // Without a config that has H5Show set, the tag row gets no adapter, so no topic can be
        // picked and selectTopic stays null.
        if (SPUtils.getConfig() == null || !SPUtils.getConfig().getH5Show()) {
            return;
        }

        tagLayout.setAdapter(adapter);

        tagLayout.setOnTagClickListener((child, i, parent) -> {
            // Selecting a topic hides the tag row and shows the selected-topic row; tapping that
            // row clears the choice in onClick.
            selectTopic = list.get(i);
            selectRl.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            GlideUtil.loadImg(mActivity, list.get(i).getIcon(), selectIcon);
            selectGame.setText(list.get(i).getName());
            // Same enable rule as elsewhere: publishing is enabled when there is untrimmed text or
            // at least one image.
            canPost(StringUtil.isEmpty(editText.getText().toString()) && imgList.size() == 0 ? false : true);
            return false;
        });
    }

    @Override
    public void uploadImgSuccess(int code, ImgModel img, Integer topicId) {

        // Counts replies as they come, so URL order follows completion order rather than imgList
        // order. For example, with three images the third success posts all three URLs joined by
        // commas, as in "a,b,c".
        uploadedCount++;
        imgUriList.add(img.getUrl());
        Log.d("=====>>>>>>>", uploadedCount + "----");
        if (uploadedCount == imgList.size()) {
            Log.d("=====>>>>>>>", "----发帖");
            mvpPresenter.post(code, String.valueOf(editText.getText()), StringUtil.listToString(imgUriList, ","), topicId);
        }
    }

    @Override
    public void postSuccess(HttpResult result) {
        if (loadingDialog != null) loadingDialog.dismiss();
        postStv.setClickable(true);
        uploadedCount = 0;

        ToastUtils.showShort("发布成功");
        // Broadcasts code 100 on the default EventBus, then closes this screen.
        baseEventBean.setCode(100);
        EventBus.getDefault().post(baseEventBean);
        finish();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when the untrimmed text is empty and no image is chosen; text made
        // only of whitespace still asks for confirmation.
        if (editText.getText().length() == 0 && imgList.size() == 0) {
            super.onBackPressed();
        } else {
            dialog.show();
        }
    }


    /**
     * Sets clickability and paints both the pressed and normal states with one color:
     * textColor_6765FF when enabled, bg_D8D8D8 when not.
     */
    private void canPost(Boolean can) {
        postStv.setClickable(can);
        postStv.getShapeBuilder()
                .setShapeSelectorPressedColor(can ? getResources().getColor(R.color.textColor_6765FF) : getResources().getColor(R.color.bg_D8D8D8))
                .setShapeSelectorNormalColor(can ? getResources().getColor(R.color.textColor_6765FF) : getResources().getColor(R.color.bg_D8D8D8))
                .into(postStv);
    }


}
