/*
 * Shows one community post with its comments, page by page, and lets the viewer like, follow,
 * comment, reply, report or delete. initViews reads the post id, the author id and a keyboard flag
 * from the intent extras, then asks the presenter for the first comment page. Each page response
 * in getCommentListSuccess replaces the post model in data and redraws the header through
 * setDetailsData. The success callbacks update local counts and views, then post one shared
 * RefreshLikeOrFollowBean on EventBus with a type code: 0 like, 1 follow, 2 post deleted, 3
 * comment count. commentType, clickParentComment and itemPosition carry state from a tap to the
 * later send or confirm.
 */
package com.qw.coldplay.ui.activity.home;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qw.coldplay.IntentManager;
import com.qw.coldplay.R;
import com.qw.coldplay.adapter.CommentListAdapter;
import com.qw.coldplay.adapter.ImagesGridAdapter;
import com.qw.coldplay.base.MvpActivity;
import com.qw.coldplay.event.RefreshCommentBean;
import com.qw.coldplay.event.RefreshLikeOrFollowBean;
import com.qw.coldplay.mvp.contract.PostDetailsContract;
import com.qw.coldplay.mvp.model.community.CommunityPostModel;
import com.qw.coldplay.mvp.model.community.DetailsCommentModel;
import com.qw.coldplay.mvp.model.community.PostCommentModel;
import com.qw.coldplay.mvp.model.community.PostDetailsCommentModel;
import com.qw.coldplay.mvp.model.login.BaseUserModel;
import com.qw.coldplay.mvp.presenter.PostDetailsPresenter;
import com.qw.coldplay.other.map.GaoDeSdk;
import com.qw.coldplay.rx.HttpResult;
import com.qw.coldplay.ui.dialog.BottomDialog;
import com.qw.coldplay.ui.dialog.CancelOrConfirmDialog;
import com.qw.coldplay.ui.dialog.ReportDialog;
import com.qw.coldplay.utils.GlideUtil;
import com.qw.coldplay.utils.ImageBrowserUtil;
import com.qw.coldplay.utils.KeyboardUtils;
import com.qw.coldplay.utils.SPUtils;
import com.qw.coldplay.utils.StringUtil;
import com.qw.coldplay.utils.ToastUtils;
import com.qw.coldplay.widget.TextEditTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDetailsActivity extends MvpActivity<PostDetailsPresenter> implements PostDetailsContract.View, OnLoadMoreListener, OnRefreshListener,
        CancelOrConfirmDialog.CancelOrConfirmListener {

    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.et)
    TextEditTextView et;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_comment_count)
    TextView countTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.iv_user)
    RoundedImageView userIv;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.iv_gender)
    ImageView genderIv;
    @BindView(R.id.tv_location)
    TextView locationTv;
    @BindView(R.id.tv_comment)
    TextView countChatTv;
    @BindView(R.id.more_layout)
    TextView followTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_post_text)
    TextView contentTv;
    @BindView(R.id.rl_img)
    RelativeLayout imgRl;
    @BindView(R.id.image_single)
    RoundedImageView singleImage;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.rl_game_tag)
    RelativeLayout gameTagRl;
    @BindView(R.id.tag)
    TextView tagTv;
    @BindView(R.id.tv_like)
    TextView countLikeTv;
    @BindView(R.id.game)
    RelativeLayout gameRl;

    /**
     * These four game-card views are looked up by id inside setDetailsData rather than bound, and
     * setGameView reads them, so setGameView only works after that lookup has run.
     */
    private RoundedImageView gameLogo;
    private TextView gameName ;
    private TextView textName ;
    private TextView gameEntry ;

    /**
     * Post id from the extras; it is sent with every comment-page request and stamped as postId on
     * every bean this screen posts.
     */
    private long id;
    /**
     * Paging cursor, where -1 means the first page. onLoadMore sets it to the parent id of the
     * last loaded comment, and getCommentListSuccess replaces the rows only while it is -1,
     * appending otherwise.
     */
    private Long endId = -1L;
    /**
     * One request object reused for every send; each branch in onClick sets all five fields, so a
     * reply's ids never carry over into a top-level comment or the other way round.
     */
    private PostCommentModel postCommentModel = new PostCommentModel();
    /**
     * Post shown in the header; it is null until the first list response arrives and is replaced
     * by each later response.
     */
    private CommunityPostModel data;
    /**
     * Comments appended by each page response and by new top-level comments; onLoadMore reads its
     * last entry to build the cursor, and a pull refresh empties it.
     */
    private ArrayList<DetailsCommentModel> commentList = new ArrayList<>();
    private CommentListAdapter adapter;
    /**
     * Latest page response; its total is the running comment count that the post, delete and event
     * handlers adjust, and the right-hand menu opens only once this is set.
     */
    private PostDetailsCommentModel postDetailsCommentModel;
    /**
     * Adapter position of the comment waiting for delete confirmation, or -1 when none;
     * longClickDelete sets it, while cancel and delete success reset it.
     */
    private int itemPosition = -1;
    /**
     * One event object reused for every broadcast; each sender sets type and postId plus the
     * fields its type needs, so other fields keep values from earlier posts.
     */
    private RefreshLikeOrFollowBean bean = new RefreshLikeOrFollowBean();
    private BottomDialog bottomDialog;
    /**
     * User id of the post's author from the extras; it is compared with the logged-in user's id to
     * choose between deleting and reporting.
     */
    private int masterUserId;
    /**
     * When true, the first comment response opens the keyboard, and the flag is then cleared.
     */
    private boolean showKeyBoard;
    /**
     * Report form; it is created right after bottomDialog but is only shown from that dialog's
     * callback, so it is assigned by the time it is needed.
     */
    private Dialog reportDialog;

    @Override
    protected PostDetailsPresenter createPresenter() {
        return new PostDetailsPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_details_post;
    }

    @Override
    protected void initViews() {
        // Resize mode lets the window shrink for the keyboard so the comment box stays in view,
        // and the state-hidden flag starts with the keyboard closed.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();
        // Expects extras to be present, with "id" read as a long and "masterUserId" as an int;
        // "showKeyBoard" defaults to false.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getLong("id");
        masterUserId = bundle.getInt("masterUserId");
        showKeyBoard = bundle.getBoolean("showKeyBoard", false);
        // Pairs with the unregister in onDestroy; while registered, onRefresh(RefreshCommentBean)
        // receives changes made on the child comment screen.
        EventBus.getDefault().register(this);

        titleTv.setText("动态详情");
        rightTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dynamic_icon_more, 0, 0, 0);

        // First request with endId still -1, so getCommentListSuccess replaces the rows and draws
        // the header.
        mvpPresenter.getCommentList(id, endId, masterUserId);
        // Nested scrolling is off so the list scrolls together with the post header inside the
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CommentListAdapter(mActivity, commentList);
        recyclerView.setAdapter(adapter);
        // Empty-list view showing the current user's avatar; tapping it opens the keyboard on the
        // comment box.
        View view = getLayoutInflater().inflate(R.layout.empty_view_comment, null);
        RoundedImageView emptyImgIv = view.findViewById(R.id.iv_my_icon);
        BaseUserModel userModel = SPUtils.getUserModel();
        // With no stored user the empty view keeps its inflated image.
        if (userModel != null) {
            if (!StringUtil.isEmpty(userModel.getAvatar())) {
                GlideUtil.loadImg(mActivity, userModel.getAvatar(), emptyImgIv);
            } else {
                // Without an avatar, a gender of "女" gives the girls' default; an empty or any
                // other gender gives the boys' default.
                GlideUtil.loadImg(mActivity,
                        StringUtil.isEmpty(userModel.getGender()) ? getResources().getDrawable(R.mipmap.default_img_boys)
                                : "女".equals(userModel.getGender()) ? getResources().getDrawable(R.mipmap.default_img_girls)
                                : getResources().getDrawable(R.mipmap.default_img_boys), emptyImgIv);
            }
        }
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> KeyboardUtils.openKeyBoard(mActivity, et)));
        adapter.setEmptyView(view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Shared confirmation for deleting a comment; this activity is its listener, so the
        // onCancel and onConfirm methods below handle it.
        dialog = CancelOrConfirmDialog.CreateDialog(mActivity, "删除评价", "取消", "删除", this);

        // Menu label is "删除" only when the logged-in user's id parses to masterUserId; no user, or
        // any other user, gives "举报".
        bottomDialog = new BottomDialog(mActivity, SPUtils.getUserModel() == null ? "举报" : Integer.valueOf(SPUtils.getUserModel().getId()) != masterUserId ? "举报" : "删除",
                getResources().getColor(R.color.textColor_ff6565), new BottomDialog.CancelOrConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Repeats the label's owner check: the author gets a second confirmation before
                // the post is deleted, and everyone else gets the report form.
                if (SPUtils.getUserModel()!=null) {
                    if (Integer.valueOf(SPUtils.getUserModel().getId()) == masterUserId) {
                        CancelOrConfirmDialog.CreateDialog(mActivity, "删除动态\n 确认删除吗？",
                                "取消", "确认", new CancelOrConfirmDialog.CancelOrConfirmListener() {
                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        // On success deleteSuccess broadcasts type 2 and closes
                                        // the screen.
                                        mvpPresenter.delete(data.getId());
                                        dialog.dismiss();
                                    }
                                }).show();

                    }else {
                        reportDialog.show();
                    }
                }else {
                    reportDialog.show();
                }


            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        // The entered text is sent with the post id; reportSuccess only shows a toast.
        reportDialog = ReportDialog.CreateDialog(mActivity, new ReportDialog.ReportListener() {
            @Override
            public void onCancel(Dialog dialog) {
                reportDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog, String text) {
                mvpPresenter.report(data.getId(), text);
                reportDialog.dismiss();
            }
        });
    }


    /**
     * Runs after every page response, so a refresh or load-more rebinds the whole header, click
     * listeners included.
     */
    private void setDetailsData() {

        if (StringUtil.isEmpty(data.getAvatar())) {
            // "女" picks the girls' default image; any other or no gender the boys'.
            GlideUtil.loadImg(mActivity, "女".equals(data.getGender()) ? getResources().getDrawable(R.mipmap.default_img_girls)
                    : getResources().getDrawable(R.mipmap.default_img_boys), userIv);
        } else {
            GlideUtil.loadImg(mActivity, data.getAvatar(), userIv);
        }
        // Opens the author's page unless checkSelfData returns true, passing whether followStatus
        // is -1, the same value that hides the follow button.
        userIv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> {
            if (!checkSelfData()) {
                IntentManager.toPersonalPage(mActivity, data.getFollowStatus() == -1, masterUserId);
            }
        }));
        userNameTv.setText(data.getLoginName());
        genderIv.setImageResource("女".equals(data.getGender()) ? R.mipmap.icon_girl : R.mipmap.icon_boy);
        // Distance, when present, is put before the star text; for example "1.2km" and "S" show
        // "1.2km · S", and an empty distance shows "S" alone.
        locationTv.setText(StringUtil.isEmpty(data.getDistance()) ? data.getStar() : data.getDistance() + " · " + data.getStar());
        contentTv.setVisibility(StringUtil.isEmpty(data.getTextContent()) ? View.GONE : View.VISIBLE);
        contentTv.setText(data.getTextContent());
        // Looked up before the switch because setGameView, called from types 4 to 6, reads these
        // views.
        gameLogo = findViewById(R.id.iv_game_logo);
        gameName = findViewById(R.id.tv_game_name);
        textName = findViewById(R.id.tv_game_text);
        gameEntry = findViewById(R.id.tv_game_entry);
        // Type picks the layout: 1 is text only, 2 a single image, 3 an image grid, 4 to 6 a game
        // card with no image, a single image or a grid, and 7 to 9 a game tag with the same three
        // image choices. Case 3 sets only imgRl and leaves the image visibilities to loadImages.
        // Any other type changes no visibility.
        switch (data.getType()) {
            case 1:
                imgRl.setVisibility(View.GONE);
                gameTagRl.setVisibility(View.GONE);
                break;
            case 2:
                imgRl.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                loadSingleImg();
                break;

            case 3:
                imgRl.setVisibility(View.VISIBLE);
                loadImages();
                break;
            case 4:
                imgRl.setVisibility(View.GONE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.VISIBLE);
                tagTv.setVisibility(View.GONE);
                setGameView();

                break;
            case 5:

                imgRl.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.VISIBLE);
                tagTv.setVisibility(View.GONE);

                loadSingleImg();
                setGameView();

                break;
            case 6:
                imgRl.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.VISIBLE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.VISIBLE);
                tagTv.setVisibility(View.GONE);


                loadImages();
                setGameView();
                break;
            case 7:
                imgRl.setVisibility(View.GONE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.GONE);
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText("# " + data.getGameInfo().getName());

                break;
            case 8:
                imgRl.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.GONE);
                tagTv.setVisibility(View.VISIBLE);

                loadSingleImg();

                tagTv.setText("# " + data.getGameInfo().getName());
                break;
            case 9:

                imgRl.setVisibility(View.VISIBLE);
                singleImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.VISIBLE);
                gameTagRl.setVisibility(View.VISIBLE);
                gameRl.setVisibility(View.GONE);
                tagTv.setVisibility(View.VISIBLE);

                loadImages();

                tagTv.setText("# " + data.getGameInfo().getName());
                break;
        }

        // Set for every type; it opens the game's url, and the tag is shown only for types 7 to 9.
        tagTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> IntentManager.toWeb(mActivity, data.getGameInfo().getUrl())));

        timeTv.setText(data.getTimeToNow());
        // Zero likes shows two spaces instead of a number; likeSuccess uses the same rule.
        countLikeTv.setText(data.getLikeNum() == 0 ? "  " : ("" + data.getLikeNum()));
        countLikeTv.setCompoundDrawablesWithIntrinsicBounds(data.getLike() ? R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        countLikeTv.setTextColor(data.getLike() ? mActivity.getResources().getColor(R.color.textColor_ff6565) : mActivity.getResources().getColor(R.color.textColor_2F2F2F));
        // The comment count follows the same followStatus -1 rule as the follow button.
        countChatTv.setVisibility(data.getFollowStatus() != -1 ? View.VISIBLE : View.GONE);
        setFollowBtn();
    }

    private void setGameView() {
        GlideUtil.loadImg(mActivity, data.getGameInfo().getIcon(), gameLogo);
        gameName.setText(data.getGameInfo().getName());
        textName.setText(data.getGameInfo().getName());
        gameEntry.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> IntentManager.toWeb(mActivity, data.getGameInfo().getUrl())));
    }

    private void loadSingleImg() {
        // otherContent is a comma-separated list of image URLs, and only the first is drawn; its
        // query string must carry integer width and height, for example "?width=1000&height=500".
        String[] strings = data.getOtherContent().split(",");
        if (!StringUtil.isEmpty(strings[0])) {

            Uri uri = Uri.parse(strings[0]);


            // A missing parameter makes requireNonNull throw, and non-numeric text makes parseInt
            // throw.
            int height = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("height")));
            int width = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("width")));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();

            // When width >= height, the width is fixed at 800 and the height scales by
            // height/width. For example, width=1000 and height=500 gives a height of 400.
            if (width >= height) {
                layoutParams.height = (int) (800.0 / width * height);
                layoutParams.width = 800;
            } else {
                // Multiplying before dividing keeps integer precision. For example, width=300 and
                // height=600 gives a width of 250.
                layoutParams.width = 500 * width / height;
                layoutParams.height = 500;
            }
            singleImage.setLayoutParams(layoutParams);


            GlideUtil.loadImg(mActivity, strings[0], singleImage);

            // The browser gets every URL and starts at index 0, so it can page past the one image
            // shown.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(strings));
            singleImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> ImageBrowserUtil.showImageBrowser(mActivity, singleImage, 0,  list)));
        }
    }

    private void loadImages() {

        // Each comma-separated entry becomes one grid cell.
        String[] strings = data.getOtherContent().split(",");

        singleImage.setVisibility(View.GONE);
        imageRecycler.setVisibility(View.VISIBLE);
        imageRecycler.setNestedScrollingEnabled(false);
        // Exactly four images give 2 columns, a 2×2 block; any other count gives 3 columns, so
        // five images fill rows of 3 and 2.
        imageRecycler.setLayoutManager(new GridLayoutManager(mActivity, strings.length == 4 ? 2 : 3));
        List<String> list = Arrays.asList(strings);
        ImagesGridAdapter imagesGridAdapter = new ImagesGridAdapter(R.layout.item_image_r80, mActivity, list);
        imageRecycler.setAdapter(imagesGridAdapter);
        // Copied into an ArrayList for the browser; the tapped position chooses the starting
        // image.
        ArrayList<String> imgs = new ArrayList<>(list);
        imagesGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageBrowserUtil.showImageBrowser(mActivity, imageRecycler, position, imgs);
        });
    }

    private void setFollowBtn() {
        // -1 hides the button. 0 shows the purple "关注" style, 1 and 2 both show "已关注", and 3 shows
        // "互相关注" at 13 instead of 14. Any other value keeps the previous look.
        followTv.setVisibility(data.getFollowStatus() == -1 ? View.GONE : View.VISIBLE);
        switch (data.getFollowStatus()) {
            case 0:
                followTv.setText("关注");
                followTv.setTextSize(14);
                followTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add_white, 0, 0, 0);
                followTv.setTextColor(getResources().getColor(R.color.white));
                followTv.setBackground(getResources().getDrawable(R.drawable.bg_r13_6765ff));
                break;
            case 1:
                followTv.setText("已关注");
                followTv.setTextSize(14);
                followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                followTv.setTextColor(getResources().getColor(R.color.textColor_B3B3B3));
                followTv.setBackground(getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                break;
            case 2:
                followTv.setText("已关注");
                followTv.setTextSize(14);
                followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                followTv.setTextColor(getResources().getColor(R.color.textColor_B3B3B3));
                followTv.setBackground(getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                break;
            case 3:
                followTv.setText("互相关注");
                followTv.setTextSize(13);
                followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                followTv.setTextColor(getResources().getColor(R.color.textColor_B3B3B3));
                followTv.setBackground(getResources().getDrawable(R.drawable.bg_r13_f6f7f8));
                break;
        }
    }


    @Override
    protected void setListener() {
        // Closing the keyboard drops back to top-level comment mode, so the next send is not taken
        // as a reply.
        et.setOnKeyBoardHideListener((keyCode, event) -> {
            commentType = 0;
            et.setHint("发表评论...");
            et.clearFocus();
        });

        // Tapping a comment with no replies starts an inline reply to it (commentType 1). A
        // comment that has replies opens the child comment screen instead, with its position,
        // which comes back as pos in RefreshCommentBean.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            clickParentPos = position;
            clickParentComment = (DetailsCommentModel) adapter.getData().get(position);
            if (clickParentComment.getSonSize() == 0) {
                KeyboardUtils.openKeyBoard(mActivity, et);
                commentType = 1;
                et.setHint("回复 " + clickParentComment.getParent().getLoginName() + ":");
            } else {
                commentType = 0;
                IntentManager.toCommentChild(mActivity, clickParentComment.getParent().getUserId(), clickParentComment.getParent().getId(), data.getUserId(), position);
            }
        });
        // Child views: tv_like toggles the comment's like, iv_user opens its author's page, and
        // view opens the child comment screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            DetailsCommentModel model = (DetailsCommentModel) adapter.getData().get(position);

            switch (view.getId()) {
                case R.id.tv_like:
                    if (!checkSelfData()) {
                        // likeClickPos records the row so that commentLikeSuccess knows which
                        // comment to flip.
                        mvpPresenter.commentLike(model.getParent().getId(), !model.getParent().isLike());
                        likeClickPos = position;
                    }
                    break;
                case R.id.iv_user:
                    if (!checkSelfData()) {
                        // The flag is true when the comment's author equals the stored
                        // "login_uid", read with -1 as its default.
                        IntentManager.toPersonalPage(mActivity, model.getParent().getUserId() == (int) SPUtils.get("login_uid", -1), model.getParent().getUserId());
                    }
                    break;
                case R.id.view:
                    IntentManager.toCommentChild(mActivity, model.getParent().getUserId(), model.getParent().getId(), data.getUserId(), position);
                    break;
            }
        });
        // Long press on the row and on a child view both go to longClickDelete and return true to
        // consume the event.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            longClickDelete(adapter, view, position);
            return true;
        });
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            longClickDelete(adapter, view, position);
            return true;
        });
    }

    /**
     * Only comments marked deletable open the confirmation; the position is saved for onConfirm.
     */
    private void longClickDelete(BaseQuickAdapter adapter, View view, int position) {
        DetailsCommentModel model = (DetailsCommentModel) adapter.getData().get(position);
        if (model.getParent().isCanDelete()) {
            dialog.show();
            itemPosition = position;
        }
    }

    @Override
    public void showFail(int httpCode, String message) {

    }

    @Override
    public void getCommentListSuccess(PostDetailsCommentModel model) {
        // Only the first list response opens the keyboard, not refreshes or later pages.
        if (showKeyBoard) {
            KeyboardUtils.openKeyBoard(mActivity, et);
            showKeyBoard = false;
        }

        // Kept so its total can be adjusted by later comment changes.
        postDetailsCommentModel = model;
        data = model.getMessage();
        countTv.setText("所有评论(" + model.getTotal() + ")");
        // A total of 0 shows empty text next to the comment icon.
        countChatTv.setText(model.getTotal() == 0 ? "" : (model.getTotal() + ""));
        if (model.getData() != null) {
            // Cursor -1 means the initial load or a pull refresh, so the page replaces the rows;
            // any other cursor appends it. Either way the page is added to commentList.
            if (endId == -1) {
                commentList.clear();
                adapter.setNewData(model.getData());
            } else {
                adapter.addData(model.getData());
            }
            commentList.addAll(model.getData());
        }
        // The header is redrawn from the fresh post model on every response.
        setDetailsData();
    }

    /**
     * commentType is 0 for a top-level comment and 1 for a reply to clickParentComment, whose row
     * is clickParentPos.
     */
    private int commentType = 0;
    private int clickParentPos = -1;
    /**
     * Row whose like request is in flight; set by the tv_like child click.
     */
    private int likeClickPos;
    private DetailsCommentModel clickParentComment;

    @Override
    public void getChildCommentListSuccess(DetailsCommentModel model) {

    }

    @Override
    public void postCommentSuccess(DetailsCommentModel model) {
        if (countChatTv.getVisibility() != View.VISIBLE) {
            countChatTv.setVisibility(View.VISIBLE);
        }
        // Saved so the reply branch below can write it into the parent's row.
        detailsCommentModel = model;
        ToastUtils.showShort("评论成功");
        KeyboardUtils.closeInputMethod(mActivity, et);
        et.clearFocus();
        // Shows the total plus one before storing it; for example 7 becomes 8 on both labels, then
        // in the model.
        countTv.setText("所有评论(" + (postDetailsCommentModel.getTotal() + 1) + ")");
        countChatTv.setText(postDetailsCommentModel.getTotal() + 1 + "");
        postDetailsCommentModel.setTotal(postDetailsCommentModel.getTotal() + 1);
        // Type 3 carries the new comment count to other screens.
        bean.setType(3);
        bean.setCommentCount(postDetailsCommentModel.getTotal());
        bean.setPostId(id);
        EventBus.getDefault().post(bean);
        // A top-level comment is inserted first, and the scroll stops qb_px_55 above the list's
        // top so the new row is in view.
        if (commentType == 0) {
            commentList.add(0, model);
            adapter.addData(0, model);
            scrollView.smoothScrollTo(0, (int) (recyclerView.getTop() - getResources().getDimension(R.dimen.qb_px_55)));
            //如果是回复子评论
        } else if (commentType == 1) {
            // For a reply, the returned model replaces the row at clickParentPos; -1 means no row
            // was chosen, and nothing is replaced.
            if (clickParentPos != -1) {
                adapter.setData(clickParentPos, detailsCommentModel);
            }
        }
        // Clears the box and resets to top-level mode for the next send.
        et.setText("");
        et.setHint("发表评论...");
        commentType = 0;
    }

    private DetailsCommentModel detailsCommentModel;

    @Override
    public void deleteCommentSuccess(HttpResult result) {
        ToastUtils.showShort("删除成功");
        // The response data is the number to subtract from the total; for example a total of 10
        // and data of 3 gives 7 on both labels and in the model.
        countTv.setText("所有评论(" + (postDetailsCommentModel.getTotal() - (int) result.getData()) + ")");
        countChatTv.setText(postDetailsCommentModel.getTotal() - (int) result.getData() + "");
        postDetailsCommentModel.setTotal(postDetailsCommentModel.getTotal() - (int) result.getData());
        // Removes the row chosen by the long press, then broadcasts type 3 and resets
        // itemPosition.
        adapter.remove(itemPosition);
        bean.setType(3);
        bean.setCommentCount(postDetailsCommentModel.getTotal());
        bean.setPostId(id);
        EventBus.getDefault().post(bean);
        itemPosition = -1;
    }

    @Override
    public void likeSuccess(HttpResult result) {
        // Flips the local like state rather than reading it from the response, then moves the
        // count by one; for example 5 unliked gives 4, and 1 unliked gives 0, shown as two spaces.
        data.setLike(!data.getLike());
        countLikeTv.setCompoundDrawablesWithIntrinsicBounds(data.getLike() ? R.mipmap.icon_good_2 : R.mipmap.icon_good, 0, 0, 0);
        countLikeTv.setTextColor(data.getLike() ? mActivity.getResources().getColor(R.color.textColor_ff6565) : mActivity.getResources().getColor(R.color.textColor_2F2F2F));
        if (data.getLike()) {
            data.setLikeNum(data.getLikeNum() + 1);
        } else {
            data.setLikeNum(data.getLikeNum() - 1);
        }
        countLikeTv.setText(data.getLikeNum() == 0 ? "  " : ("" + data.getLikeNum()));
        // Type 0 sends the new like state and count.
        bean.setType(0);
        bean.setLikeBean(data.getLike());
        bean.setLikeCount(data.getLikeNum());
        bean.setPostId(id);
        EventBus.getDefault().post(bean);

    }

    @Override
    public void reportSuccess(HttpResult result) {
        ToastUtils.showShort("举报成功");
    }

    @Override
    public void followSuccess(HttpResult<Integer> result) {
        // The response carries the new follow status code, which setFollowBtn then draws.
        data.setFollowStatus(result.getData());
        setFollowBtn();
        bean.setType(1);
        bean.setPostId(id);
        bean.setFollowStatusBean(data.getFollowStatus());
        EventBus.getDefault().post(bean);
    }

    @Override
    public void commentLikeSuccess(HttpResult<Integer> result) {

        // Flips the like on the row saved as likeClickPos and moves its count by one; for example
        // a liked comment with 3 likes becomes unliked with 2.
        DetailsCommentModel model = adapter.getData().get(likeClickPos);

        model.getParent().setLike(!model.getParent().isLike());
        model.getParent().setLikeNum(model.getParent().isLike() ? model.getParent().getLikeNum() + 1 : model.getParent().getLikeNum() - 1);

        adapter.setData(likeClickPos, model);

    }

    @Override
    public void deleteSuccess(HttpResult result) {
        ToastUtils.showShort("动态删除成功");
        // Type 2 tells other screens the post is gone before this one closes.
        bean.setType(2);
        bean.setPostId(id);
        EventBus.getDefault().post(bean);
        finish();
    }

    /**
     * Comes from the child comment screen. pos -1 is ignored; otherwise the row is replaced and
     * the total moves by one, and both branches show the new total before broadcasting type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshCommentBean refreshCommentBean) {
        if (refreshCommentBean.getPos() != -1) {
            adapter.setData(refreshCommentBean.getPos(), refreshCommentBean.getDetailsCommentModel());
            if (refreshCommentBean.isAdd()) {
                countTv.setText("所有评论(" + (postDetailsCommentModel.getTotal() + 1) + ")");
                countChatTv.setText(postDetailsCommentModel.getTotal() + 1 + "");
                postDetailsCommentModel.setTotal(postDetailsCommentModel.getTotal() + 1);
            } else {
                countTv.setText("所有评论(" + (postDetailsCommentModel.getTotal() - 1) + ")");
                postDetailsCommentModel.setTotal(postDetailsCommentModel.getTotal() - 1);
                countChatTv.setText(postDetailsCommentModel.getTotal() + "");
            }
            bean.setType(3);
            bean.setCommentCount(postDetailsCommentModel.getTotal());
            bean.setPostId(id);
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // An empty list sends no request. finishLoadMore runs at once rather than waiting for the
        // response.
        if (commentList.size() != 0) {

            // The cursor is the parent id of the last loaded comment.
            endId = commentList.get(commentList.size() - 1).getParent().getId();
            mvpPresenter.getCommentList(id, endId, masterUserId);

        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Resetting the cursor to -1 makes the response replace the rows instead of appending.
        commentList.clear();
        endId = -1L;
        mvpPresenter.getCommentList(id, endId, masterUserId);
        refreshLayout.finishRefresh();
    }

    private Dialog dialog;

    /**
     * Cancel for the delete-comment dialog forgets the pending row.
     */
    @Override
    public void onCancel(Dialog dialog) {
        itemPosition = -1;
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        // Uses the row saved by longClickDelete; deleteCommentSuccess removes it once the server
        // confirms.
        DetailsCommentModel model = adapter.getData().get(itemPosition);
        mvpPresenter.deleteComment(model.getParent().getId());
        dialog.dismiss();
    }

    @OnClick({R.id.tv_location, R.id.more_layout, R.id.rl, R.id.iv_back, R.id.tv_right, R.id.stv_comment, R.id.tv_like, R.id.tv_comment, R.id.et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // Only when no latitude is stored does it start the location SDK. Error code 0
                // stores latitude, longitude, province, city and district in SPUtils as strings;
                // any other code is only logged. The label is not changed here.
                if (StringUtil.isEmpty((String) SPUtils.get("location_latitude", ""))) {
                    GaoDeSdk.getInstance().init(mActivity, aMapLocation -> {
                        if (aMapLocation.getErrorCode() == 0) {
                            double latitude = aMapLocation.getLatitude();
                            double longitude = aMapLocation.getLongitude();
                            SPUtils.put("location_latitude", String.valueOf(latitude));
                            SPUtils.put("location_longitude", String.valueOf(longitude));
                            SPUtils.put("location_province", aMapLocation.getProvince());
                            SPUtils.put("location_city", aMapLocation.getCity());
                            SPUtils.put("location_district", aMapLocation.getDistrict());
                        } else {
                            Log.e("location Error", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + "\n errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    });
                }
                break;
            case R.id.more_layout:
                if (!checkSelfData()) {
                    // Passes true only when the status is 0, the not-following state; any other
                    // shown status passes false.
                    mvpPresenter.follow(mActivity, data.getUserId(), data.getFollowStatus() == 0);
                }
                break;
            case R.id.rl:
                KeyboardUtils.closeInputMethod(mActivity, et);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The menu waits for the first page, because its delete and report actions use the
                // post from that response.
                if (postDetailsCommentModel != null)
                    bottomDialog.show();
                break;
            case R.id.stv_comment:
                if (!checkSelfData()) {
                    // Blank or whitespace-only input sends nothing, but the untrimmed text is what
                    // gets sent.
                    if (StringUtil.isEmpty(et.getText().toString().trim())) {
                        return;
                    }
                    // A top-level comment targets the post by messageId, with the post's author as
                    // master. A reply clears messageId and targets the tapped comment's id and
                    // author, with masterUserId from the extras as master.
                    if (commentType == 0) {
                        postCommentModel.setMessageId(data.getId());
                        postCommentModel.setReplyUserId(null);
                        postCommentModel.setParentId(null);
                        postCommentModel.setContent(et.getText().toString());
                        postCommentModel.setMasterUserId(data.getUserId());
                        mvpPresenter.postComment(postCommentModel);
                    } else if (commentType == 1) {
                        postCommentModel.setMessageId(null);
                        postCommentModel.setReplyUserId(clickParentComment.getParent().getUserId());
                        postCommentModel.setParentId(clickParentComment.getParent().getId());
                        postCommentModel.setContent(et.getText().toString());
                        postCommentModel.setMasterUserId(masterUserId);
                        mvpPresenter.postComment(postCommentModel);
                    }
                }
                break;
            case R.id.tv_like:
                if (!checkSelfData()) {
                    // Requests the opposite of the current like state; likeSuccess flips it
                    // locally.
                    mvpPresenter.like(data.getId(), !data.getLike());
                }
                break;
            case R.id.tv_comment:
            case R.id.et:
                // Tapping the comment icon opens the keyboard and keeps the current mode, while
                // tapping the box itself resets to a top-level comment.
                if (view.getId() == R.id.tv_comment) {
                    KeyboardUtils.openKeyBoard(mActivity, et);
                } else {
                    et.setHint("发表评论...");
                    commentType = 0;
                }
                break;
        }
    }

}
